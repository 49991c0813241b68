// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.ai.memory;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>();
}
