/*
 * Hooks the mod into NeoForge's mod event bus, passing registration and creative-tab events on to
 * Fodderfold.
 */
package com.renretra.fodderfold;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("fodderfold")
public final class FodderfoldNeoForge {
    public FodderfoldNeoForge(IEventBus modBus) {
        modBus.addListener(RegisterEvent.class, (e) -> {
            // RegisterEvent fires for every registry, so this check limits Fodderfold.init to the
            // block registry's event.
            if (e.getRegistryKey().equals(Registries.BLOCK)) Fodderfold.init();
        });
        modBus.addListener(BuildCreativeModeTabContentsEvent.class, Fodderfold::tabs);
    }
}
