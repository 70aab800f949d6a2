// Stand-in for Minecraft 26.2's client start: it reads what the player and the server do (README) from stdin.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.ralledor.tabbychat.packets.ClientboundTabbedChatPacket;
import net.ralledor.tabbychat.packets.RegisterTabPacket;
import net.ralledor.tabbychat.packets.UnregisterTabPacket;
import net.ralledor.tabbychat.packets.UpdateTabColorPacket;
import net.ralledor.tabbychat.packets.UpdateTabNamePacket;

public class Main {
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                handle(line);
                ImageIO.write(frame().image, "png", new File("screen.png"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    // as Fabric Loader does: the client entrypoints of each fabric.mod.json, then the game
    public static void start() throws Exception {
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        new Minecraft(new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player"))
                .gui.setScreen(new ChatScreen());
    }

    public static void handle(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        ChatScreen screen = (ChatScreen) minecraft.gui.screen();
        String[] words = line.split(" ");
        switch (line.startsWith("!") ? words[0] : "") {
            case "" -> {
                screen.handleChatInput(line, true);
                minecraft.gui.setScreen(new ChatScreen());
            }
            case "!click", "!drag" -> {
                MouseButtonEvent from = mouse(words[1], words[2]);
                MouseButtonEvent to = words.length > 3 ? mouse(words[3], words[4]) : from;
                screen.mouseClicked(from, false);
                if (to != from) screen.mouseDragged(to, to.x() - from.x(), to.y() - from.y());
                screen.mouseReleased(to);
            }
            case "!scroll" -> screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            case "!server" -> server(line);
            case "!disconnect" -> {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(minecraft.player.connection, minecraft);
                minecraft.gui.setScreen(new ChatScreen());
            }
        }
    }

    private static void server(String line) {
        String[] words = line.split(" ", 4);
        if (words[1].equals("chat")) {
            Minecraft.getInstance().gui.hud.getChat().addServerSystemMessage(Component.literal(line.split(" ", 3)[2]));
            return;
        }
        Identifier id = Identifier.parse(words[2]);
        String rest = words.length > 3 ? words[3] : "";
        int space = rest.lastIndexOf(' ');
        ClientPlayNetworking.receive(switch (words[1]) {
            case "register" -> new RegisterTabPacket(id, Component.literal(rest.substring(0, space)), Integer.parseInt(rest.substring(space + 1), 16));
            case "unregister" -> new UnregisterTabPacket(id);
            case "color" -> new UpdateTabColorPacket(id, Integer.parseInt(rest, 16));
            case "name" -> new UpdateTabNamePacket(id, Component.literal(rest));
            case "msg" -> new ClientboundTabbedChatPacket(id, Component.literal(rest));
            default -> throw new IllegalArgumentException("Unknown server action: " + words[1]);
        });
    }

    private static MouseButtonEvent mouse(String x, String y) {
        return new MouseButtonEvent(Double.parseDouble(x), Double.parseDouble(y), new MouseButtonInfo(0));
    }

    public static GuiGraphicsExtractor frame() {
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphicsExtractor guiGraphics = new GuiGraphicsExtractor(Gui.WIDTH, Gui.HEIGHT);
        guiGraphics.fill(0, 0, Gui.WIDTH, Gui.HEIGHT, 0xFF4A6A3A);
        minecraft.gui.hud.extractRenderState(guiGraphics, DeltaTracker.ZERO);
        minecraft.gui.screen().extractRenderState(guiGraphics, 0, 0, 0);
        return guiGraphics;
    }
}
