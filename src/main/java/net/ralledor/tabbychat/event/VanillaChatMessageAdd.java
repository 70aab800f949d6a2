/*
 * Event fired with a chat message, its source, and its optional signature and tag. Listeners run
 * in registration order, and the first result other than PASS is returned and ends the loop.
 */
package net.ralledor.tabbychat.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.world.InteractionResult;

import org.jspecify.annotations.Nullable;

public interface VanillaChatMessageAdd {
	Event<VanillaChatMessageAdd> EVENT = EventFactory.createArrayBacked(VanillaChatMessageAdd.class,
			listeners -> (message, signature, source, tag) -> {
				for (VanillaChatMessageAdd listener : listeners) {
					InteractionResult result = listener.handle(message, signature, source, tag);

					if (result != InteractionResult.PASS) {
						return result;
					}
				}
				// With no listeners, or when every listener passes, the invoker returns PASS.
				return InteractionResult.PASS;

			});

	InteractionResult handle(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag);
}
