// Stand-in of the game for running the mod here.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(BlockPos blockPos, Direction direction) {
}
