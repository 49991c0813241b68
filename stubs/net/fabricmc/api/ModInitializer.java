// Stand-in of the loader for running the mod here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
