// Stand-in for Minecraft 26.2.
package net.minecraft.util;

public final class StringUtil {
    public static String trimChatMessage(String message) {
        return message.length() > 256 ? message.substring(0, 256) : message;
    }
}
