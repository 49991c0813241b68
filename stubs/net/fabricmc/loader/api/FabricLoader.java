// Stand-in of the loader for running the mod here.
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.Collections;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** The game directory, set by whoever plays the host. */
    public Path gameDir = Path.of(".");

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The loader's own part: every fabric.mod.json's main entrypoints are created and initialised. */
    public void launch() throws Exception {
        for (URL json : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))
            try (var in = new InputStreamReader(json.openStream())) {
                for (var main : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
                    ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
    }
}
