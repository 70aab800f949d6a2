// Stand-in for Minecraft 26.2.
package net.minecraft.util;

public final class ARGB {
    public static int opaque(int rgb) {
        return 0xFF000000 | rgb;
    }

    public static int color(int red, int green, int blue) {
        return opaque(red << 16 | green << 8 | blue);
    }

    public static int white(int alpha) {
        return alpha << 24 | 0xFFFFFF;
    }

    public static int white(float alpha) {
        return white(Math.round(alpha * 255));
    }

    public static int black(float alpha) {
        return Math.round(alpha * 255) << 24;
    }
}
