// Stand-in for Fabric Loader (Main in stubs/ runs the entrypoints).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
