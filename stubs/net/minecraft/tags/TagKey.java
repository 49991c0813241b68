// Stand-in of the game for running the mod here.
package net.minecraft.tags;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<String>> VALUES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    // Members come from data/<ns>/tags/<registry>/<path>.json on the classpath, as a data pack is read.
    public boolean contains(Identifier id) { return VALUES.computeIfAbsent(this, TagKey::read).contains(id.toString()); }

    /**
     * Entries stay plain strings: a "#" tag reference matches nothing and an object entry throws,
     * where the game resolves both.
     */
    private static Set<String> read(TagKey<?> tag) {
        Set<String> ids = new HashSet<>();
        var in = TagKey.class.getResourceAsStream("/data/" + tag.location.getNamespace() + "/tags/"
                + tag.registry.location().getPath() + "/" + tag.location.getPath() + ".json");
        if (in != null)
            JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")
                    .forEach(v -> ids.add(v.getAsString()));
        return ids;
    }
}
