// Part of the Luban stand-in (top.zibin.luban, image compression), not served here: the listener of one
// compression run, called on the main thread: a() when it starts, a(File) with the compressed (or kept)
// file when it is done, a(Throwable) when the picture can't be read or written.
package top.zibin.luban;

import java.io.File;

public interface g_2 {

    void a();

    void a(File file);

    void a(Throwable e);
}
