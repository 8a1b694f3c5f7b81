#!/usr/bin/env python3
"""Finds the files that compile: compiles src/main/java, stubs/ and R together, leaves out every
file that has an error, and repeats until what is left compiles. Prints the errors of the first
round per file (or of the files named with --show) and, with --write, puts what is left out into
pom.xml's compiler <excludes>. Run `mvn -q generate-sources` first so that R and the aar classes
are there."""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
args = sys.argv[1:]
write = "--write" in args
show = [a for a in args if not a.startswith("--")]

def sources():
    out = []
    for top in ("src/main/java", "stubs", "target/generated-sources/r"):
        for d, _, fs in os.walk(top):
            out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return sorted(out)

if not os.path.exists("target/cp.txt"):
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt",
                    "-DincludeScope=compile"], check=True, stdout=subprocess.DEVNULL)
cp = open("target/cp.txt").read().strip() + ":target/aar-classes"
os.makedirs("target/empty-sourcepath", exist_ok=True)
err_re = re.compile(r"^(/[^:]+\.java):(\d+): error: (.*)$")

def compile_once(files):
    with tempfile.TemporaryDirectory() as out:
        lst = os.path.join(out, "files.txt")
        open(lst, "w").write("\n".join(files))
        r = subprocess.run(["javac", "-d", out, "-cp", cp, "-sourcepath", "target/empty-sourcepath",
                            "-encoding", "UTF-8", "-source", "8", "-target", "8", "-nowarn", "-proc:none",
                            "-Xmaxerrs", "1000000", "-J-Xmx6g", "@" + lst],
                           capture_output=True, text=True)
    errs = {}
    lines = r.stderr.splitlines()
    for i, l in enumerate(lines):
        m = err_re.match(l)
        if m:
            rel = os.path.relpath(m.group(1), root)
            detail = " ".join(x.strip() for x in lines[i + 1:i + 4] if x.strip().startswith(("symbol", "location")))
            errs.setdefault(rel, []).append("%s: %s %s" % (m.group(2), m.group(3), detail))
    return r.returncode, errs

files = [os.path.abspath(f) for f in sources()]
out = set()
first = None
for round_ in range(40):
    keep = [f for f in files if os.path.relpath(f, root) not in out]
    rc, errs = compile_once(keep)
    if first is None:
        first = errs
    if rc == 0:
        break
    if not errs:
        sys.exit("javac failed without file errors")
    out |= set(errs)
    print("round %d: %d files with errors, %d out in all" % (round_ + 1, len(errs), len(out)), file=sys.stderr)

for f in sorted(first):
    if not show or any(s in f for s in show):
        print("== " + f)
        for e in first[f][:40]:
            print("   " + e)
main_out = sorted(f for f in out if f.startswith("src/main/java/"))
stub_out = sorted(f for f in out if f.startswith("stubs/"))
print("left out: %d of %d files (%d in stubs/)" % (len(out), len(files), len(stub_out)), file=sys.stderr)
if write:
    pom = open("pom.xml").read()
    rel = [f.split("/", 3)[3] if f.startswith("src/main/java/") else f.split("/", 1)[1] for f in main_out + stub_out]
    body = "".join("            <exclude>%s</exclude>\n" % r for r in rel)
    pom = re.sub(r"(<!--EXCLUDES-->\n)(.*?)(          </excludes>)", lambda m: m.group(1) + body + m.group(3),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)
