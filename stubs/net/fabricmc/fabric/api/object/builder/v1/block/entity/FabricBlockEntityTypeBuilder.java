// Stand-in of the loader for running the mod here.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(BiFunction<BlockPos, BlockState, T> factory, Block... blocks) {
        // Unlike Fabric's builder, this stub discards the factory and the blocks.
        return new FabricBlockEntityTypeBuilder<>();
    }

    public BlockEntityType<T> build() { return new BlockEntityType<>(); }
}
