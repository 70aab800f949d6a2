/*
 * Extra state and operations for a chat component: a tab id and group id, a display name and
 * colour, an unread message count that can be read and cleared, and a way to add a message with
 * its signature, source and tag.
 */
package net.ralledor.tabbychat.ext;

import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public interface ChatComponentExt {
	void tabbyChat$setId(Identifier id);

	Identifier tabbyChat$getId();

	void tabbyChat$setGroupId(Identifier id);

	Identifier tabbyChat$getGroupId();

	void tabbyChat$setName(Component name);

	Component tabbyChat$getName();

	void tabbyChat$setColor(int color);

	int tabbyChat$getColor();

	void tabbyChat$clearUnreadMessages();

	int tabbyChat$getUnreadMessages();

	void tabbychat$invokeAddMessage(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag);
}
