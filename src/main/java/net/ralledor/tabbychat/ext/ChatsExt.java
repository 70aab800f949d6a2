/*
 * Manages chat components keyed by identifier: looking them up, creating and destroying them,
 * listing all of them, tracking the selected tab and its chat, finding a group's chat, and
 * checking whether a chat is on display.
 */
package net.ralledor.tabbychat.ext;

import java.util.Map;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.resources.Identifier;

public interface ChatsExt {
	ChatComponent tabbychat$getChat(Identifier id);

	ChatComponent tabbychat$createChat(Identifier id);

	void tabbychat$destroyChat(Identifier id);

	Map<Identifier, ChatComponent> tabbychat$getChats();

	ChatComponent tabbychat$getSelectedChat();

	Identifier tabbychat$getSelectedTab();
	void tabbychat$setSelectedTab(Identifier id);

	ChatComponent tabbychat$getGroupChat(Identifier groupId);

	boolean tabbychat$isOnDisplay(ChatComponent chatComponent);
}
