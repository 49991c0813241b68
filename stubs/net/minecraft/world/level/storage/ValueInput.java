// Stand-in of the game for running the mod here.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueInput(Map<String, Object> values) {
    public String getStringOr(String key, String or) { return values.get(key) instanceof String s ? s : or; }
    public int getIntOr(String key, int or) { return values.get(key) instanceof Integer i ? i : or; }
}
