/*
 * Event fired with a target tab id and a message string. Listeners run in order until one returns
 * a result other than PASS, which is returned at once and skips the rest; otherwise PASS is
 * returned.
 */
package net.ralledor.tabbychat.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;

public interface TabChatMessageComplete {
	Event<TabChatMessageComplete> EVENT = EventFactory.createArrayBacked(TabChatMessageComplete.class,
			(listeners) -> (sendTo, message) -> {
				for (TabChatMessageComplete listener : listeners) {
					InteractionResult result = listener.handle(sendTo, message);

					if (result != InteractionResult.PASS) {
						return result;
					}
				}
				return InteractionResult.PASS;
			});

	InteractionResult handle(Identifier sendTo, String message);
}
