// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /** The player sets the block down where the context says. */
    public void place(BlockPlaceContext context) {
        context.player().level().setBlock(context.pos(), block.getStateForPlacement(context), Block.UPDATE_ALL);
    }
}
