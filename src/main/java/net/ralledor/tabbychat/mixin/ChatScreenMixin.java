package net.ralledor.tabbychat.mixin;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.ralledor.tabbychat.TabbyChat;
import net.ralledor.tabbychat.event.TabChatMessageComplete;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatScreenExt;
import net.ralledor.tabbychat.ext.ChatsExt;
import net.ralledor.tabbychat.gui.TabButton;
import net.ralledor.tabbychat.gui.TabButtonHolder;
import net.ralledor.tabbychat.packets.ServerboundTabbedChatPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin extends Screen implements ChatScreenExt {
	@Shadow
	protected EditBox input;

	@Unique
	private TabButtonHolder tabbychat$tabs;

	protected ChatScreenMixin(Component title) {
		super(title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void tabbychat$onInit(CallbackInfo ci) {
		ChatsExt chats = (ChatsExt) minecraft.gui.hud;
		List<TabButton> buttons = new ArrayList<>();
		chats.tabbychat$getChats().forEach((id, chat) -> {
			Component name = ((ChatComponentExt) chat).tabbyChat$getName();
			TabButton button = new TabButton(0, 8, minecraft.font.width(name) + 12, 20, name, ((ChatComponentExt) chat).tabbyChat$getColor(), pressed -> {
				chats.tabbychat$setSelectedTab(pressed.id);
				buttons.forEach(other -> other.isSelected = other == pressed);
			}, id);
			button.isSelected = id.equals(chats.tabbychat$getSelectedTab());
			buttons.add(button);
		});
		tabbychat$tabs = addRenderableWidget(new TabButtonHolder(width, buttons));
		buttons.forEach(button -> button.parent = tabbychat$tabs);
	}

	@Inject(method = "handleChatInput", at = @At("HEAD"), cancellable = true)
	private void tabbychat$onHandleChatInput(String message, boolean addToRecentChat, CallbackInfo ci) {
		Identifier tab = ((ChatsExt) minecraft.gui.hud).tabbychat$getSelectedTab();
		if (tab.equals(Identifier.withDefaultNamespace("chat"))) return;
		if (TabbyChat.isServerChat(tab)) {
			ClientPlayNetworking.send(new ServerboundTabbedChatPacket(tab, message));
			ci.cancel();
		} else if (TabChatMessageComplete.EVENT.invoker().handle(tab, message) != InteractionResult.PASS) {
			ci.cancel();
		}
	}

	@Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
	private void tabbychat$onMouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount, CallbackInfoReturnable<Boolean> cir) {
		if (tabbychat$tabs.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) cir.setReturnValue(true);
	}

	@Override
	public void tabbychat$resetInputFocus() {
		setFocused(input);
	}
}
