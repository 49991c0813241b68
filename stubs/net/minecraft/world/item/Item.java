// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    public static class Properties {
        private int maxStackSize = 64, maxDamage;

        /**
         * Dropped here, though the game's Item constructor fails without an id.
         */
        public Properties setId(ResourceKey<Item> id) { return this; }
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
    }

    final int maxStackSize, maxDamage;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
    }
}
