package net.ralledor.tabbychat.mixin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.ralledor.tabbychat.event.ClientTabRegister;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatsExt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class HudMixin implements ChatsExt, ClientTabRegister.RegisterCallback {
	@Shadow
	private Minecraft minecraft;
	@Shadow
	private ChatComponent chat;

	@Unique
	private final Map<Identifier, ChatComponent> tabbychat$chats = new LinkedHashMap<>();
	@Unique
	private Identifier tabbychat$selectedTab = Identifier.withDefaultNamespace("chat");

	@Inject(method = "<init>", at = @At("TAIL"))
	private void tabbychat$onInit(CallbackInfo ci) {
		tabbychat$chats.put(tabbychat$selectedTab, chat);
		((ChatComponentExt) chat).tabbyChat$setId(tabbychat$selectedTab);
		((ChatComponentExt) chat).tabbyChat$setName(Component.literal("Chat"));
		((ChatComponentExt) chat).tabbyChat$setColor(ARGB.white(0xFF));
		ClientTabRegister.EVENT.invoker().handle(this);
	}

	@Redirect(method = "extractChat", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/Hud;chat:Lnet/minecraft/client/gui/components/ChatComponent;"))
	private ChatComponent tabbychat$selectedChat(Hud hud) {
		return tabbychat$getSelectedChat();
	}

	@Override
	public ChatComponent register(Identifier id, Component text, int colour) {
		return register(id, text, colour, null);
	}

	@Override
	public ChatComponent register(Identifier id, Component text, int colour, Identifier groupId) {
		ChatComponent chat = tabbychat$createChat(id);
		ChatComponentExt ext = (ChatComponentExt) chat;
		ext.tabbyChat$setName(text);
		ext.tabbyChat$setColor(colour);
		ext.tabbyChat$setGroupId(groupId);
		return chat;
	}

	@Override
	public ChatComponent tabbychat$getChat(Identifier id) {
		return tabbychat$chats.get(id);
	}

	@Override
	public ChatComponent tabbychat$createChat(Identifier id) {
		ChatComponent chat = new ChatComponent(minecraft);
		((ChatComponentExt) chat).tabbyChat$setId(id);
		tabbychat$chats.put(id, chat);
		return chat;
	}

	@Override
	public void tabbychat$destroyChat(Identifier id) {
		tabbychat$chats.remove(id);
		if (id.equals(tabbychat$selectedTab)) tabbychat$selectedTab = Identifier.withDefaultNamespace("chat");
	}

	@Override
	public Map<Identifier, ChatComponent> tabbychat$getChats() {
		return tabbychat$chats;
	}

	@Override
	public ChatComponent tabbychat$getSelectedChat() {
		return tabbychat$chats.get(tabbychat$selectedTab);
	}

	@Override
	public Identifier tabbychat$getSelectedTab() {
		return tabbychat$selectedTab;
	}

	@Override
	public void tabbychat$setSelectedTab(Identifier id) {
		tabbychat$selectedTab = id;
		((ChatComponentExt) tabbychat$getSelectedChat()).tabbyChat$clearUnreadMessages();
	}

	@Override
	public ChatComponent tabbychat$getGroupChat(Identifier groupId) {
		return tabbychat$chats.get(groupId);
	}

	@Override
	public boolean tabbychat$isOnDisplay(ChatComponent chatComponent) {
		Identifier groupId = ((ChatComponentExt) chatComponent).tabbyChat$getGroupId();
		return chatComponent == tabbychat$getSelectedChat() || groupId != null && tabbychat$getGroupChat(groupId) == tabbychat$getSelectedChat();
	}
}
