// Stand-in of NeoForge for running the mod here.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.Event;

/** Posted while the host builds a tab's list. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tab;
    public final List<Item> entries;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab) {
        this.tab = tab;
        entries = CreativeModeTab.entries(tab);
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }

    public void insertAfter(ItemStack existing, ItemStack entry, CreativeModeTab.TabVisibility visibility) {
        entries.add(entries.indexOf(existing.getItem()) + 1, entry.getItem());
    }
}
