// Stand-in for Minecraft 26.2.
package com.mojang.blaze3d.platform.cursor;

public enum CursorTypes {
    POINTING_HAND, RESIZE_EW
}
