// Stand-in for Minecraft 26.2.
package net.minecraft.network.chat;

/**
 * Holds only colour, click and hover, while Minecraft's Style also carries formatting.
 */
public record Style(Integer color, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(int color) {
        return new Style(color, getClickEvent, getHoverEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, clickEvent, getHoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, getClickEvent, hoverEvent);
    }
}
