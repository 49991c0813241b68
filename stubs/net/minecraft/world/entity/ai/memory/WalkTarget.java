// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;

public record WalkTarget(BlockPos target, float speed, int closeEnough) {
}
