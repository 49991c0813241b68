// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.*;

public final class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS }

    /** The game's own entries of a tab, before mods add theirs; only the functional blocks tab has any here. */
    public static List<Item> entries(ResourceKey<CreativeModeTab> tab) {
        return tab.location().equals(Identifier.withDefaultNamespace("functional_blocks"))
                ? new ArrayList<>(List.of(Items.CRAFTING_TABLE, Items.COMPOSTER, Items.BARREL)) : new ArrayList<>();
    }
}
