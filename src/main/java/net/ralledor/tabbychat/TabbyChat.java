/*
 * Keeps the client's set of server-defined chat tabs in step with the server over custom play
 * payloads, and switches on the built-in tab modules chosen in the config. Startup registers the
 * config, then every payload codec, then one receiver for each clientbound payload, a disconnect
 * hook and the optional modules. SERVER_CHATS is the shared state: the register packet adds an id,
 * and unregister or disconnect remove it. The tab-changing handlers first check that list and
 * throw if the id is in the wrong state. Chat messages for ids not in the list are dropped without
 * an error.
 */
package net.ralledor.tabbychat;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.resources.Identifier;
import net.ralledor.tabbychat.builtin.DiscordLink;
import net.ralledor.tabbychat.builtin.LocalStaffChat;
import net.ralledor.tabbychat.config.TabbyConfig;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatsExt;
import net.ralledor.tabbychat.packets.ClientboundTabbedChatPacket;
import net.ralledor.tabbychat.packets.RegisterTabPacket;
import net.ralledor.tabbychat.packets.ServerboundTabbedChatPacket;
import net.ralledor.tabbychat.packets.UnregisterTabPacket;
import net.ralledor.tabbychat.packets.UpdateTabColorPacket;
import net.ralledor.tabbychat.packets.UpdateTabNamePacket;

public class TabbyChat implements ClientModInitializer {
    /**
     * Ids of tabs created by the server through RegisterTabPacket, kept apart from client-side
     * module tabs so that only these are torn down on disconnect.
     */
    private static final List<Identifier> SERVER_CHATS = new ArrayList<>();

    /**
     * Destroys each server tab on the HUD and then empties the list, so a later register packet
     * for the same id is accepted again.
     */
    public static void unregisterServerChats() {
        for (var id : SERVER_CHATS)
            ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$destroyChat(id);
        SERVER_CHATS.clear();
    }

    public static boolean isServerChat(Identifier id) {
        return SERVER_CHATS.contains(id);
    }

    @Override
    public void onInitializeClient() {
        // The config must be registered here before the modules below run, because their handlers
        // fetch the holder by class through AutoConfig.getConfigHolder.
        ConfigHolder<TabbyConfig> configHolder = AutoConfig.register(TabbyConfig.class, GsonConfigSerializer::new);

        // Every payload type is registered with its codec before any receiver for it is registered
        // below.
        PayloadTypeRegistry.clientboundPlay().register(ClientboundTabbedChatPacket.TYPE, ClientboundTabbedChatPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(RegisterTabPacket.TYPE, RegisterTabPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(UnregisterTabPacket.TYPE, UnregisterTabPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(UpdateTabColorPacket.TYPE, UpdateTabColorPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(UpdateTabNamePacket.TYPE, UpdateTabNamePacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ServerboundTabbedChatPacket.TYPE, ServerboundTabbedChatPacket.CODEC);

        // An unknown id is ignored here rather than throwing, unlike the handlers that change
        // tabs.
        ClientPlayNetworking.registerGlobalReceiver(ClientboundTabbedChatPacket.TYPE, (payload, context) -> {
            if (SERVER_CHATS.contains(payload.id())) {
                ((ChatsExt) context.client().gui.hud).tabbychat$getChat(payload.id()).addClientSystemMessage(payload.message());
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(RegisterTabPacket.TYPE, (payload, context) -> {
            if (SERVER_CHATS.contains(payload.id())) {
                throw new IllegalArgumentException("Cannot register tab while already registered.");
            }

            // The id is recorded before the chat exists, so isServerChat already reports true for
            // it while the tab is being set up.
            SERVER_CHATS.add(payload.id());
            ChatComponent chat = ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$createChat(payload.id());
            ((ChatComponentExt) chat).tabbyChat$setName(payload.name());
            ((ChatComponentExt) chat).tabbyChat$setColor(payload.color());
        });
        ClientPlayNetworking.registerGlobalReceiver(UnregisterTabPacket.TYPE, (payload, context) -> {
            if (!SERVER_CHATS.contains(payload.id())) {
                throw new IllegalArgumentException("Cannot unregister tab while is not registered.");
            }

            // The id leaves the list before the chat is destroyed, so a disconnect cannot try to
            // destroy the same tab a second time.
            SERVER_CHATS.remove(payload.id());
            ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$destroyChat(payload.id());
        });
        ClientPlayNetworking.registerGlobalReceiver(UpdateTabColorPacket.TYPE, (payload, context) -> {
            if (!SERVER_CHATS.contains(payload.id())) {
                throw new IllegalArgumentException("Cannot update a tab while is not registered.");
            }

            ChatComponent chat = ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$getChat(payload.id());
            ((ChatComponentExt) chat).tabbyChat$setColor(payload.color());
        });
        ClientPlayNetworking.registerGlobalReceiver(UpdateTabNamePacket.TYPE, (payload, context) -> {
            if (!SERVER_CHATS.contains(payload.id())) {
                throw new IllegalArgumentException("Cannot update a tab while is not registered.");
            }

            ChatComponent chat = ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$getChat(payload.id());
            ((ChatComponentExt) chat).tabbyChat$setName(payload.name());
        });

        // Leaving a server always removes its tabs, so they never carry over to the next server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> unregisterServerChats());

        // Each module's enabled flag is read only once, during client initialization.
        if (configHolder.getConfig().discordModule.enabled) {
            DiscordLink.register();
        }

        if (configHolder.getConfig().staffModule.enabled) {
            LocalStaffChat.register();
        }
    }
}
