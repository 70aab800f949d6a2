/*
 * Event through which listeners register chat tabs. The combined invoker hands one shared callback
 * to every listener in registration order. Each register call returns the chat component for that
 * tab, optionally tied to a group id.
 */
package net.ralledor.tabbychat.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public interface ClientTabRegister {
	Event<ClientTabRegister> EVENT = EventFactory.createArrayBacked(ClientTabRegister.class,
			listeners -> callback -> {
				for (ClientTabRegister listener : listeners) {
					listener.handle(callback);
				}
			});

	void handle(RegisterCallback callback);

	interface RegisterCallback {
		ChatComponent register(Identifier id, Component text, int colour);

		ChatComponent register(Identifier id, Component text, int colour, Identifier groupId);
	}
}
