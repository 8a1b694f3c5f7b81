// Part of the Luban stand-in (top.zibin.luban, image compression), not served here: the filter that Luban asks
// whether a picture should be compressed; a path it turns down is handed back to the listener as it is.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
