// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;

public final class HopperBlockEntity {
    /** Puts the stack in as a hopper does: onto stacks of the same item first, then into empty slots. Returns the rest. */
    public static ItemStack addItem(Container from, Container to, ItemStack stack, Direction face) {
        WorldlyContainer sided = face != null && to instanceof WorldlyContainer w ? w : null;
        int[] slots = sided != null ? sided.getSlotsForFace(face) : java.util.stream.IntStream.range(0, to.getContainerSize()).toArray();
        int before = stack.getCount();
        // The game's hopper instead makes one pass in slot order, using the first slot that fits.
        for (boolean merge : new boolean[] {true, false})
            for (int slot : slots) {
                ItemStack in = to.getItem(slot);
                if (stack.isEmpty() || in.isEmpty() == merge || !to.canPlaceItem(slot, stack)
                        || sided != null && !sided.canPlaceItemThroughFace(slot, stack, face)) continue;
                // Damage, kept outside the components here, is not compared.
                if (merge && in.getItem() == stack.getItem() && in.getComponents().equals(stack.getComponents())) {
                    int moved = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
                    in.grow(moved);
                    stack.shrink(moved);
                } else if (!merge) {
                    ItemStack put = stack.copy();
                    put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                    to.setItem(slot, put);
                    stack.shrink(put.getCount());
                }
            }
        if (stack.getCount() != before) to.setChanged();
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
