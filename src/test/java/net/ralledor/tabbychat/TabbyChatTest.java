package net.ralledor.tabbychat;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.autoconfig.ConfigData;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.IMentionable;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Webhook;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.entities.emoji.CustomEmoji;
import net.dv8tion.jda.api.events.message.MessageReceivedEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.dv8tion.jda.api.requests.restaction.WebhookMessageCreateAction;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionResult;
import net.ralledor.tabbychat.config.TabbyConfig;
import net.ralledor.tabbychat.event.ClientTabRegister;
import net.ralledor.tabbychat.event.TabChatMessageComplete;
import net.ralledor.tabbychat.event.VanillaChatMessageAdd;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatsExt;
import net.ralledor.tabbychat.utils.ComponentUtils;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.stubbing.Answer;

// Discord (JDA mocked) and the staff chat on, a mod's tabs "Mod" and "Grouped" (in the game chat's group).
// Tabs: Chat 0-36, Mod 40-70, Grouped 74-128, Discord 132-186, Staff Chat 190-262, server tabs.
class TabbyChatTest {
    /**
     * Deep stubs return the same mock for the same call chain, so discordLink reaches the client's
     * channel through getGuildById("g").getTextChannelById("c").
     */
    static final JDA jda = mock(JDA.class, RETURNS_DEEP_STUBS);
    /**
     * Holds the listener the client gives the builder; Discord messages are fed in through it.
     */
    static final ArgumentCaptor<ListenerAdapter> discord = ArgumentCaptor.forClass(ListenerAdapter.class);
    static final List<String> typed = new ArrayList<>();

    /**
     * The game starts only once, so tabs, selection and chats carry over between tests. Tests that
     * add server tabs end with !disconnect.
     */
    @BeforeAll
    static void start() throws Exception {
        ClientTabRegister.EVENT.register(callback -> {
            // No group is given, so this tab stands alone. The next one joins minecraft:chat's
            // group.
            callback.register(Identifier.parse("test:mod"), Component.literal("Mod"), 0xFF00FF00);
            callback.register(Identifier.parse("test:grouped"), Component.literal("Grouped"), 0xFF0000FF, Identifier.parse("minecraft:chat"));
        });
        // && runs add only for the mod tab. ArrayList.add always returns true, so every line typed
        // there is consumed and none is sent.
        TabChatMessageComplete.EVENT.register((id, message) -> id.path().equals("mod") && typed.add(message) ? InteractionResult.CONSUME : InteractionResult.PASS);
        // Consumes game chat lines whose text is exactly "drop"; modsTakeTabsAndGameMessages
        // checks that they are not shown.
        VanillaChatMessageAdd.EVENT.register((message, signature, source, tag) -> message.getString().equals("drop") ? InteractionResult.CONSUME : InteractionResult.PASS);
        Files.createDirectories(Path.of("config"));
        // The token must match eq("token") below. channelId "c" is the only channel whose messages
        // discordLink expects to see.
        Files.writeString(Path.of("config/tabbychat.json"), "{\"staffModule\": {\"enabled\": true}, \"discordModule\": {\"enabled\": true, \"token\": \"token\", \"guildId\": \"g\", \"channelId\": \"c\"}}");
        // RETURNS_SELF chains every setter back to this builder, so only build needs stubbing.
        JDABuilder builder = mock(JDABuilder.class, RETURNS_SELF);
        when(builder.build()).thenReturn(jda);
        // The static mock lives only inside this block, so the client must create its JDABuilder
        // during Main.start.
        try (MockedStatic<JDABuilder> jdaBuilder = mockStatic(JDABuilder.class)) {
            jdaBuilder.when(() -> JDABuilder.createDefault(eq("token"), anyCollection())).thenReturn(builder);
            Main.start();
        }
        // Fails unless addEventListeners was called exactly once.
        verify(builder).addEventListeners(discord.capture());
    }

    // what the client sends while the player and the server act
    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // What ClientPacketListener prints is captured here instead of shown.
        System.setOut(new PrintStream(sent, true));
        try {
            for (String line : lines) Main.handle(line);
        } finally {
            // Restores System.out even when a line throws, as it does for the rejected packets in
            // serverPacketRules.
            System.setOut(out);
        }
        // A run that sends nothing gives "". Several sends come back separated by newlines.
        return sent.toString().trim();
    }

    // the HUD's chat lines, then the tab labels
    static List<String> frame() {
        return Main.frame().texts.stream().map(Component::getString).toList();
    }

    static ChatsExt chats() {
        return (ChatsExt) Minecraft.getInstance().gui.hud;
    }

    static ChatComponentExt chat(String id) {
        // Null when no tab has this id.
        return (ChatComponentExt) chats().tabbychat$getChat(Identifier.parse(id));
    }

    static String selected() {
        return chats().tabbychat$getSelectedTab().toString();
    }

    @Test
    void serverTab() {
        // Registering prints nothing. Only "x", typed while the game chat is still selected, goes
        // out as chat.
        assertEquals("sent chat: x", run("!server register tabbychat:team Team 55FF55", "x"));
        run("!server msg tabbychat:team hi");
        assertEquals(1, chat("tabbychat:team").tabbyChat$getUnreadMessages());
        // A label is 6 px per character plus 12, with 4 px between tabs. So the first server tab
        // spans 266-302, and both 280 and 300 hit it.
        run("!click 280 15");
        assertEquals(0, chat("tabbychat:team").tabbyChat$getUnreadMessages());
        assertEquals(List.of("hi", "Chat", "Mod", "Grouped", "Discord", "Staff Chat", "Team"), frame());
        // In a server tab, typed text leaves as a tabbed-chat payload, not as chat.
        assertEquals("sent payload tabbychat:c2s_tabbed_chat: ServerboundTabbedChatPacket[id=tabbychat:team, message=yo]", run("yo"));
        run("!disconnect");
        assertEquals("minecraft:chat", selected());
    }

    @Test
    void tabBarScrolls() {
        for (int i = 0; i < 8; i++) run("!server register tabbychat:t" + i + " Tab" + i + " FFFFFF");
        run("x", "!scroll 100 100 -10", "!click 300 15");
        assertEquals("tabbychat:t0", selected(), "the wheel below the bar is the chat's");
        run("!scroll 100 15 -20", "!click 300 15");
        assertEquals("tabbychat:t7", selected(), "no further than the last tab");
        run("!scroll 100 15 20", "!drag 100 30 260 30", "!click 300 15");
        assertEquals("tabbychat:t4", selected());
        run("!disconnect");
    }

    @Test
    void serverPacketRules() {
        run("!server register tabbychat:squad Squad 112233");
        ChatComponentExt squad = chat("tabbychat:squad");
        // The packet gives only RGB; the alpha is forced to FF.
        assertEquals("Squad " + 0xFF112233, squad.tabbyChat$getName().getString() + " " + squad.tabbyChat$getColor());
        run("!server name tabbychat:squad Crew", "!server color tabbychat:squad 445566");
        assertEquals("Crew " + 0xFF445566, squad.tabbyChat$getName().getString() + " " + squad.tabbyChat$getColor());
        // The client rejects registering an id that is already taken. It also rejects unregister,
        // name or color for an unknown id.
        for (String line : List.of("register tabbychat:squad S 0", "unregister tabbychat:x", "name tabbychat:x X", "color tabbychat:x 0")) {
            assertThrows(IllegalArgumentException.class, () -> run("!server " + line), line);
        }
        run("!server unregister tabbychat:squad", "!server register tabbychat:squad Squad 0", "!disconnect");
        assertNull(chat("tabbychat:squad"));
        // Disconnect cleared the id, so it registers again. The last disconnect leaves no server
        // tabs for later tests.
        run("!server register tabbychat:squad Squad 0", "!disconnect");
    }

    @Test
    void staffChat() {
        // Only the [SC] line reaches Staff Chat (190-262); "hello" stays in the game chat.
        run("!server chat [SC] Bob: hey", "!server chat hello", "!click 200 15");
        // The five characters "[SC] " are cut from the staff line.
        assertEquals(List.of("Bob: hey", "Chat"), frame().subList(0, 2));
        assertEquals("sent command: sc psst", run("psst"));
        run("!click 10 15");
        // The game chat shows the staff line too, newest first.
        assertEquals(List.of("hello", "Bob: hey"), frame().subList(0, 2));
    }

    @Test
    void discordLink() {
        Member ann = mentionable(Member.class, "<@1>", "1");
        when(ann.getEffectiveName()).thenReturn("Ann");
        when(ann.getColor()).thenReturn(Color.RED);
        when(ann.getUser().getName()).thenReturn("ann");
        TextChannel general = mentionable(TextChannel.class, "<#2>", "2");
        when(general.getName()).thenReturn("general");
        when(general.getJumpUrl()).thenReturn("https://discord.com/channels/g/2");
        CustomEmoji cat = mentionable(CustomEmoji.class, "<:cat:3>", "3");
        when(cat.getName()).thenReturn("cat");
        // Leaves the Discord tab unselected so that its unread count can grow.
        run("!click 10 15");
        for (String channel : List.of("other", "c")) {
            MessageReceivedEvent event = mock(MessageReceivedEvent.class, RETURNS_DEEP_STUBS);
            when(event.getChannel().getId()).thenReturn(channel);
            when(event.isFromGuild()).thenReturn(true);
            when(event.getMessage().getContentRaw()).thenReturn("hi <@1>link<#2> <:cat:3>");
            var mentions = event.getMessage().getMentions();
            // The raw tokens <@1>, <#2> and <:cat:3> are resolved through these mentions.
            doReturn(List.of(ann, general, cat)).when(mentions).getMentions();
            when(event.getMember()).thenReturn(ann);
            discord.getValue().onMessageReceived(event);
        }
        assertEquals(1, chat("tabbychat:discord").tabbyChat$getUnreadMessages(), "another channel's message is ignored");

        run("!click 150 15");
        Component line = Main.frame().texts.get(0);
        assertEquals("<Ann> hi @Annlink#general :cat:", line.getString());
        // Sibling 1 is the author, whose hover text is @ plus the user name.
        assertEquals("@ann", ((HoverEvent.ShowText) line.getSiblings().get(1).getStyle().getHoverEvent()).value().getString());
        Style mention = Style.EMPTY.withClickEvent(new ClickEvent.CopyToClipboard("1")).withColor(Color.RED.getRGB());
        Style link = Style.EMPTY.withClickEvent(new ClickEvent.OpenUrl(URI.create("https://discord.com/channels/g/2"))).withColor(ARGB.color(173, 194, 252));
        Style emoji = Style.EMPTY.withClickEvent(new ClickEvent.CopyToClipboard("3")).withColor(Color.WHITE.getRGB());
        // Sibling 3 is the body, split into "hi ", then @Ann (copies id 1, in the member's color),
        // then "link", then #general (opens the jump URL, in 173/194/252), then " ", then :cat:
        // (copies id 3, in white).
        assertEquals(List.of(Style.EMPTY, mention, Style.EMPTY, link, Style.EMPTY, emoji), line.getSiblings().get(3).getSiblings().stream().map(Component::getStyle).toList());

        // the channel has no webhook yet
        TextChannel channel = jda.getGuildById("g").getTextChannelById("c");
        // An empty webhook list makes the client create "MCLINK". Both queue calls answer at once
        // through callback.
        var webhooks = channel.retrieveWebhooks();
        var create = channel.createWebhook("MCLINK");
        Webhook webhook = mock(Webhook.class);
        doAnswer(callback(List.of())).when(webhooks).queue(any());
        doAnswer(callback(webhook)).when(create).queue(any());
        WebhookMessageCreateAction<?> post = mock(WebhookMessageCreateAction.class, RETURNS_SELF);
        doReturn(post).when(webhook).sendMessage("hello discord");
        // From the Discord tab, typed text goes out only by webhook, so nothing reaches the
        // server.
        assertEquals("", run("hello discord"));
        verify(post).setUsername("Player");
        verify(post).queue();
        // Back to the game chat for later tests.
        run("!click 10 15");
    }

    static <T extends IMentionable> T mentionable(Class<T> type, String mention, String id) {
        T mentionable = mock(type, RETURNS_DEEP_STUBS);
        when(mentionable.getAsMention()).thenReturn(mention);
        when(mentionable.getId()).thenReturn(id);
        return mentionable;
    }

    /**
     * Runs the success consumer at once with result, which makes queue synchronous. The void queue
     * gets null.
     */
    static Answer<Void> callback(Object result) {
        return call -> {
            call.<Consumer<Object>>getArgument(0).accept(result);
            return null;
        };
    }

    @Test
    void modsTakeTabsAndGameMessages() {
        // x 50 hits Mod (40-70). The mod listener consumes the typed line, so nothing is sent.
        assertEquals("", run("!click 50 15", "for the mod"));
        assertEquals(List.of("for the mod"), typed);
        run("!server chat drop", "!server chat keep", "!click 10 15");
        // These lines go straight into a tab's chat, not through the game chat.
        chats().tabbychat$getChat(Identifier.parse("test:grouped")).addClientSystemMessage(Component.literal("grouped"));
        chats().tabbychat$getChat(Identifier.parse("test:mod")).addClientSystemMessage(Component.literal("modded"));
        // unread: neither the shown chat nor one whose group's chat is shown
        assertEquals(List.of(0, 0, 1), List.of(chat("minecraft:chat"), chat("test:grouped"), chat("test:mod")).stream().map(ChatComponentExt::tabbyChat$getUnreadMessages).toList());
        // The grouped tab's line shows in the game chat view, above the older "keep".
        assertEquals(List.of("grouped", "keep"), frame().subList(0, 2));
        assertFalse(frame().contains("drop"));
    }

    @Test
    void trimCutsAcrossStyledSiblings() {
        MutableComponent rest = Component.literal("C] Bob").withStyle(style -> style.withColor(2));
        // Trimming 5 characters spans siblings: "[S" uses 2, and 3 more from "C] Bob" leave "Bob",
        // in that sibling's color 2.
        Component trimmed = ComponentUtils.trim(Component.literal("[S").withStyle(style -> style.withColor(1)).append(rest), 5);
        assertEquals("Bob", trimmed.getString());
        assertEquals(rest.getStyle(), trimmed.getSiblings().get(0).getStyle());
    }

    @Test
    void configRules() {
        TabbyConfig config = new TabbyConfig();
        config.discordModule.enabled = config.staffModule.enabled = true;
        // With both modules on and no token, validation fails on the token first.
        assertEquals("Token cannot be empty.", assertThrows(ConfigData.ValidationException.class, config::validatePostLoad).getMessage());
        config.discordModule.token = config.discordModule.guildId = config.discordModule.channelId = "x";
        config.staffModule.staffChatFormat = "/sc";
        assertEquals("Staff chat format must contain `{msg}`.", assertThrows(ConfigData.ValidationException.class, config::validatePostLoad).getMessage());
        config.staffModule.staffChatFormat = "/sc {msg}";
        assertDoesNotThrow(config::validatePostLoad);
    }
}
