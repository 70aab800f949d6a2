// Stand-in for Minecraft 26.2.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    private final GameProfile gameProfile;
    public final LocalPlayer player = new LocalPlayer();
    public final Gui gui;

    public Minecraft(GameProfile gameProfile) {
        instance = this;
        this.gameProfile = gameProfile;
        this.gui = new Gui(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    // the game has one thread here: the task runs at once
    public void schedule(Runnable task) {
        task.run();
    }
}
