// Stand-in for Minecraft 26.2.
package net.minecraft.client;

import java.util.function.Supplier;

public class Options {
    public Supplier<Double> textBackgroundOpacity() {
        return () -> 0.5;
    }
}
