// Stand-in for ImmersionBar's bar settings (com.gyf.barlibrary), not served here. The app reads whether the
// bar is set full screen, as getBarParams().fullScreen.
package com.gyf.barlibrary;

public class BarParams {
    public boolean fullScreen = false;
    boolean darkFont = false;
    float statusBarAlpha = 0f;
    int navigationBarColorRes = 0;
}
