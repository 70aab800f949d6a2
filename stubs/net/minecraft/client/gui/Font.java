// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    /**
     * Six pixels per character here, unlike Minecraft, which measures each glyph.
     */
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
