// Stand-in of the game for running the mod here.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }
    // An unknown id gives the registry's air entry, where it has one.
    public T getValue(Identifier id) { return byId.getOrDefault(id, byId.get(Identifier.withDefaultNamespace("air"))); }
    public Identifier getKey(T value) { return byValue.get(value); }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
}
