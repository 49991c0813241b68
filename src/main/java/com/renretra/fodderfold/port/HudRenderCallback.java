/*
 * Declares a HUD drawing callback, with one shared event that holds the registered callbacks.
 */
package com.renretra.fodderfold.port;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
}
