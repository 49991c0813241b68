/*
 * Declares a world-render event whose listeners receive a single context bundling the pose stack,
 * camera and buffer source.
 */
package com.renretra.fodderfold.port;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>();

    public interface Last {
        void onLast(Context context);
    }

    /**
     * Carries the three render objects to every listener as one argument.
     */
    public record Context(PoseStack matrixStack, Camera camera, MultiBufferSource consumers) {
    }
}
