/*
 * Tests the Fabric start through the loader. Each test points the loader at a fresh temporary game
 * directory and launches it so that the mod's main entrypoint runs. It then checks the settings
 * file, the functional blocks tab, or the recipes a joining player knows. Fodderfold.RANGE and
 * keep are static and outlive a test, so they are reset before each launch.
 */
package com.renretra.fodderfold;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric start: the loader reads fabric.mod.json and initialises the mod. */
class FabricTest {
    /**
     * JUnit makes a new empty directory for each test, so each launch starts without a settings
     * file.
     */
    @TempDir
    Path game;
    Path settings;

    @BeforeEach
    void start() {
        // Resets to the defaults, 8 and 8, so that a clamped value from an earlier test cannot
        // leak into the next one.
        Fodderfold.RANGE = 8;
        Fodderfold.keep = 8;
        FabricLoader.getInstance().gameDir = game;
        // This is where the settings land: getConfigDir resolves config under the game directory.
        settings = game.resolve("config/fodderfold.json");
    }

    /**
     * Compares parsed JSON, so spacing and key order in the written file do not matter.
     */
    private void settingsAre(int range, int keep) throws Exception {
        assertEquals(range, Fodderfold.RANGE);
        assertEquals(keep, Fodderfold.keep);
        assertEquals(JsonParser.parseString("{\"range\":" + range + ",\"keep\":" + keep + "}"),
                JsonParser.parseString(Files.readString(settings)));
    }

    @Test
    void settingsAreClampedAndWrittenBack() throws Exception {
        Files.createDirectories(settings.getParent());
        // Range 30 is above the allowed top and keep 1 is below the bottom. They come back as 24
        // and 2, both in the fields and in the rewritten file.
        Files.writeString(settings, "{\"range\": 30, \"keep\": 1}");
        FabricLoader.getInstance().launch();
        settingsAre(24, 2);
    }

    @Test
    void aMissingOrBrokenFileLeavesTheDefaults() throws Exception {
        // With no file present, the defaults are used and written out.
        FabricLoader.getInstance().launch();
        settingsAre(8, 8);
        // This content is not JSON. The next launch must keep the defaults and print a warning on
        // standard error, which is captured here.
        Files.writeString(settings, "range = 5");
        var err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err));
        FabricLoader.getInstance().launch();
        assertEquals(8, Fodderfold.RANGE);
        assertTrue(err.toString().contains("Could not read config/fodderfold.json, using defaults"));
    }

    @Test
    void theTroughFollowsTheComposterInTheTab() throws Exception {
        FabricLoader.getInstance().launch();
        var tab = CreativeModeTabEvents.build(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks")));
        // The trough sits right after the composter: if the composter is at index i, the trough is
        // at i + 1.
        assertEquals(tab.indexOf(Items.COMPOSTER) + 1, tab.indexOf(Fodderfold.TROUGH_ITEM));
    }

    @Test
    void aJoiningPlayerKnowsTheRecipe() throws Exception {
        FabricLoader.getInstance().launch();
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        new MinecraftServer().join(player);
        assertTrue(player.knownRecipes.contains(Identifier.fromNamespaceAndPath("fodderfold", "trough")));
    }
}
