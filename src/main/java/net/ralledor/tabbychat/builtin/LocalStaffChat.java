/*
 * Adds a client-side "Staff Chat" tab when tabs are registered and joins it to ordinary server
 * chat in both directions. Text sent from the tab is put into the configured staff format and sent
 * to the server as a chat line or a command. Vanilla chat lines that begin with the configured
 * prefix are moved into the tab with that prefix length passed to the trim.
 */
package net.ralledor.tabbychat.builtin;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.StringUtil;
import net.minecraft.world.InteractionResult;
import net.ralledor.tabbychat.config.TabbyConfig;
import net.ralledor.tabbychat.event.ClientTabRegister;
import net.ralledor.tabbychat.event.TabChatMessageComplete;
import net.ralledor.tabbychat.event.VanillaChatMessageAdd;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.utils.ComponentUtils;

import org.apache.commons.lang3.StringUtils;

public class LocalStaffChat {
    public static void register() {
        ClientTabRegister.EVENT.register(LocalStaffChat::addTab);
    }

    private static void addTab(ClientTabRegister.RegisterCallback callback) {
        TabbyConfig config = AutoConfig.getConfigHolder(TabbyConfig.class).getConfig();
        Identifier tabId = Identifier.fromNamespaceAndPath("tabbychat", "staff_chat");
        ChatComponent chat = callback.register(tabId, Component.literal("Staff Chat"), ARGB.color(249, 167, 193), Identifier.withDefaultNamespace("chat"));

        TabChatMessageComplete.EVENT.register((id, message) -> {
            if (!id.equals(tabId))
                return InteractionResult.PASS;

            // Example: with the format "/sc {msg}" and the message "hi", msg becomes "/sc hi", and
            // "sc hi" is sent as a command.
            String msg = config.staffModule.staffChatFormat.replace("{msg}", message);
            // Runs of whitespace are collapsed before the text is cut to the chat length limit.
            msg = StringUtil.trimChatMessage(StringUtils.normalizeSpace(msg.trim()));
            if (!msg.isEmpty()) {
                Minecraft minecraft = Minecraft.getInstance();
                if (msg.startsWith("/")) {
                    minecraft.player.connection.sendCommand(msg.substring(1));
                } else {
                    minecraft.player.connection.sendChat(msg);
                }
            }
            // CONSUME is returned even when the text was empty and nothing was sent.
            return InteractionResult.CONSUME;
        });

        VanillaChatMessageAdd.EVENT.register((contents, signature, source, tag) -> {
            String strContents = ComponentUtils.componentToString(contents);
            if (strContents.startsWith(config.staffModule.staffChatPrefix)) {
                // For a prefix of 8 characters, 8 is passed to ComponentUtils.trim before the
                // message goes into the staff tab.
                contents = ComponentUtils.trim(contents, config.staffModule.staffChatPrefix.length());

                ((ChatComponentExt) chat).tabbychat$invokeAddMessage(contents, signature, source, tag);
                return InteractionResult.CONSUME;
            }
            // Lines without the prefix are passed on untouched to the normal chat.
            return InteractionResult.PASS;
        });
    }
}
