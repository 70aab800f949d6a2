// Stand-in for Minecraft 26.2: the connection stands in for the server and prints what the client sends.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
    public void sendChat(String message) {
        System.out.println("sent chat: " + message);
    }

    public void sendCommand(String command) {
        System.out.println("sent command: " + command);
    }

    public void send(CustomPacketPayload payload) {
        System.out.println("sent payload " + payload.type().id() + ": " + payload);
    }
}
