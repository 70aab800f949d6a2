// Stand-in for Minecraft 26.2.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.PlainTextContents;

public interface Component {
    ComponentContents getContents();

    List<Component> getSiblings();

    Style getStyle();

    MutableComponent copy();

    default String getString() {
        // Non-plain contents add nothing here; Minecraft also renders translatable ones.
        StringBuilder builder = new StringBuilder(getContents() instanceof PlainTextContents text ? text.text() : "");
        getSiblings().forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
