// Stand-in of the game for running the mod here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
}
