// Stand-in of the loader for running the mod here.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
    public interface Output { void insertAfter(Item after, Item... items); }
    public interface ModifyOutput { void modifyOutput(Output output); }

    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, k -> new Event<>(all -> output -> all.forEach(l -> l.modifyOutput(output))));
    }

    /** The host builds a tab's list, and the listeners change it. */
    public static List<Item> build(ResourceKey<CreativeModeTab> tab) {
        List<Item> items = CreativeModeTab.entries(tab);
        modifyOutputEvent(tab).invoker().modifyOutput((after, added) -> items.addAll(items.indexOf(after) + 1, List.of(added)));
        return items;
    }
}
