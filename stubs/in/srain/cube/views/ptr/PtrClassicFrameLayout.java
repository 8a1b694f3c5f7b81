// Part of the stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), not served here: the
// frame the layouts name. Its callers use only what PtrFrameLayout has, so it adds nothing to it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ultra-ptr's PtrClassicFrameLayout adds its classic header with pull and release text, but this
 * stub adds no header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
