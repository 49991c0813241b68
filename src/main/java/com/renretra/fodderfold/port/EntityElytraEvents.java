/*
 * Lets registered listeners take over elytra-style flight handling for a living entity, and
 * reports whether any of them did.
 */
package com.renretra.fodderfold.port;

import net.minecraft.world.entity.LivingEntity;

public final class EntityElytraEvents {
    public static final Event<Custom> CUSTOM = new Event<>();

    public interface Custom {
        boolean useCustomElytra(LivingEntity entity, boolean tickElytra);
    }

    /**
     * Listeners are asked in turn and the loop stops at the first true, so later ones are not
     * called; returns false when none are registered or none accept.
     */
    public static boolean custom(LivingEntity entity, boolean tickElytra) {
        for (Custom listener : CUSTOM.all()) {
            if (listener.useCustomElytra(entity, tickElytra)) {
                return true;
            }
        }
        return false;
    }
}
