// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Gives each item only a stack size and a durability; the ids registered in the static block get
 * no field here, though the game's Items has one for each.
 */
public final class Items {
    public static final Item AIR = item("air", 64, 0), LEAD = item("lead", 64, 0), CRAFTING_TABLE = item("crafting_table", 64, 0),
            COMPOSTER = item("composter", 64, 0), BARREL = item("barrel", 64, 0), WHEAT = item("wheat", 64, 0),
            HAY_BLOCK = item("hay_block", 64, 0), GOLDEN_APPLE = item("golden_apple", 64, 0), EGG = item("egg", 16, 0),
            SHEARS = item("shears", 1, 238), BUCKET = item("bucket", 16, 0), MILK_BUCKET = item("milk_bucket", 1, 0),
            IRON_SWORD = item("iron_sword", 1, 250), BEEF = item("beef", 64, 0), PORKCHOP = item("porkchop", 64, 0),
            MUTTON = item("mutton", 64, 0), CHICKEN = item("chicken", 64, 0), RABBIT = item("rabbit", 64, 0),
            LEATHER = item("leather", 64, 0), FEATHER = item("feather", 64, 0), RABBIT_HIDE = item("rabbit_hide", 64, 0),
            RABBIT_FOOT = item("rabbit_foot", 64, 0), COOKED_BEEF = item("cooked_beef", 64, 0),
            COOKED_PORKCHOP = item("cooked_porkchop", 64, 0), COOKED_MUTTON = item("cooked_mutton", 64, 0),
            COOKED_CHICKEN = item("cooked_chicken", 64, 0), COOKED_RABBIT = item("cooked_rabbit", 64, 0);

    static {
        // Items the game names only by id.
        for (DyeColor color : DyeColor.values()) item(color.getName() + "_wool", 64, 0);
        for (String kind : List.of("cow", "sheep", "goat", "wolf", "horse")) item(kind + "_spawn_egg", 64, 0);
        for (String id : List.of("gray_stained_glass_pane", "wheat_seeds", "turtle_scute")) item(id, 64, 0);
    }

    private static Item item(String id, int stack, int damage) {
        Item.Properties properties = new Item.Properties().stacksTo(stack);
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), new Item(damage > 0 ? properties.durability(damage) : properties));
    }
}
