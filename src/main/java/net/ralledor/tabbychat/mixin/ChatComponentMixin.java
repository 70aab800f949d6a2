package net.ralledor.tabbychat.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.ralledor.tabbychat.event.VanillaChatMessageAdd;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatsExt;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin implements ChatComponentExt {
	@Shadow
	private Minecraft minecraft;

	@Unique
	private Identifier tabbyChat$id;
	@Unique
	private Identifier tabbyChat$groupId;
	@Unique
	private Component tabbyChat$name;
	@Unique
	private int tabbyChat$color;
	@Unique
	private int tabbyChat$unreadMessages;

	@Shadow
	private void addMessage(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag) {
	}

	@Inject(method = "addMessage", at = @At("HEAD"), cancellable = true)
	private void tabbyChat$onAddMessage(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag, CallbackInfo ci) {
		ChatComponent self = (ChatComponent) (Object) this;
		if (self == minecraft.gui.hud.getChat() && VanillaChatMessageAdd.EVENT.invoker().handle(message, signature, source, tag) != InteractionResult.PASS) {
			ci.cancel();
			return;
		}
		ChatsExt chats = (ChatsExt) minecraft.gui.hud;
		if (!chats.tabbychat$isOnDisplay(self)) tabbyChat$unreadMessages++;
		if (tabbyChat$groupId != null) {
			((ChatComponentExt) chats.tabbychat$getGroupChat(tabbyChat$groupId)).tabbychat$invokeAddMessage(message, signature, source, tag);
		}
	}

	@Override
	public void tabbychat$invokeAddMessage(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag) {
		addMessage(message, signature, source, tag);
	}

	@Override
	public void tabbyChat$setId(Identifier id) {
		tabbyChat$id = id;
	}

	@Override
	public Identifier tabbyChat$getId() {
		return tabbyChat$id;
	}

	@Override
	public void tabbyChat$setGroupId(Identifier id) {
		tabbyChat$groupId = id;
	}

	@Override
	public Identifier tabbyChat$getGroupId() {
		return tabbyChat$groupId;
	}

	@Override
	public void tabbyChat$setName(Component name) {
		tabbyChat$name = name;
	}

	@Override
	public Component tabbyChat$getName() {
		return tabbyChat$name;
	}

	@Override
	public void tabbyChat$setColor(int color) {
		tabbyChat$color = color;
	}

	@Override
	public int tabbyChat$getColor() {
		return tabbyChat$color;
	}

	@Override
	public void tabbyChat$clearUnreadMessages() {
		tabbyChat$unreadMessages = 0;
	}

	@Override
	public int tabbyChat$getUnreadMessages() {
		return tabbyChat$unreadMessages;
	}
}
