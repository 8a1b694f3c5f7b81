// Part of the Luban stand-in (top.zibin.luban, image compression), not served here: the listener of one
// compression run, called on the main thread: onStart() when it starts, onSuccess(File) with the compressed
// (or kept) file when it is done, onError(Throwable) when the picture can't be read or written.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
