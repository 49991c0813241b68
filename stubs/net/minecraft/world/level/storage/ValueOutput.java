// Stand-in of the game for running the mod here.
package net.minecraft.world.level.storage;

import java.util.*;

/** What a block entity saves, as the host keeps it. */
public final class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
}
