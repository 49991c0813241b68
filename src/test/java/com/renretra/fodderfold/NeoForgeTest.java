/*
 * Checks the NeoForge start on a fresh bus. Constructing FodderfoldNeoForge registers the mod's
 * listeners. Posting the registry events shows that the block event alone adds the block, the item
 * and the block entity type. Posting tab events shows the trough placed after the composter in
 * functional blocks, and nothing added to other tabs.
 */
package com.renretra.fodderfold;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

/** The NeoForge start, on the mod bus. One test: the first use of the mod's class registers it. */
class NeoForgeTest {
    @Test
    void registersOnTheBlockRegistryAndFillsTheTab() {
        var bus = BusBuilder.builder().build();
        new FodderfoldNeoForge(bus);
        Identifier trough = Identifier.fromNamespaceAndPath("fodderfold", "trough");
        // The item event comes first and registers nothing, so registration waits for the block
        // registry.
        bus.post(new RegisterEvent(Registries.ITEM));
        assertFalse(BuiltInRegistries.BLOCK.containsKey(trough));
        bus.post(new RegisterEvent(Registries.BLOCK));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(trough) && BuiltInRegistries.ITEM.containsKey(trough)
                && BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(trough));

        var tab = bus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"))));
        assertEquals(tab.entries.indexOf(Items.COMPOSTER) + 1, tab.entries.indexOf(Fodderfold.TROUGH_ITEM));
        // A tab other than functional blocks gets no entries at all.
        var other = bus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"))));
        assertTrue(other.entries.isEmpty());
    }
}
