/*
 * Holds the app's shared color constants as 32-bit ARGB ints, alpha in the top byte. The first
 * group is fully opaque (alpha 0xff). The second group has lower alpha, so it blends with whatever
 * is drawn beneath it.
 */
package com.demo.aibici.utils.colors;

public class ColorPalette {

    public static final int WHITE = 0xffffffff;
    public static final int DARK_PURPLE = 0xff210210;
    public static final int GOLD = 0xffccaa6a;
    public static final int BLACK = 0xff000000;
    public static final int DARK_GRAY = 0xff333333;
    public static final int GRAY = 0xff898989;
    public static final int BLUE = 0xff00aaef;
    public static final int PURPLE = 0xff753398;
    public static final int SILVER = 0xffdddddd;
    public static final int LIGHT_GRAY = 0xffcccccc;
    public static final int ORANGE = 0xffff9c00;
    public static final int MEDIUM_GRAY = 0xff909090;
    public static final int CHARCOAL = 0xff3c3c3c;

    /**
     * From here alpha is below 0xff. Most of these are black at different opacities;
     * TRANSLUCENT_TAN is the one tinted value. TRANSPARENT is zero in every channel.
     */
    public static final int SHADOW = 0x33000000;
    public static final int TRANSPARENT = 0;
    public static final int DIM_OVERLAY = 0xcc000000;
    public static final int DARK_OVERLAY = 0xb2000000;
    public static final int SCRIM = 0x7f000000;
    public static final int TRANSLUCENT_TAN = 0x66b69785;
    public static final int STRONG_SHADOW = 0xaa000000;

}
