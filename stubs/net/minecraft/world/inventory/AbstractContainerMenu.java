// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    /** What the player holds on the cursor. */
    public ItemStack carried = ItemStack.EMPTY;

    /** 0 when empty, else 1 plus 14 times the average fullness of the slots, rounded down. */
    public static int getRedstoneSignalFromBlockEntity(BlockEntity entity) {
        if (!(entity instanceof Container c) || c.isEmpty()) return 0;
        float full = 0;
        for (int i = 0; i < c.getContainerSize(); i++)
            full += (float) c.getItem(i).getCount() / c.getItem(i).getMaxStackSize();
        return 1 + (int) Math.floor(full / c.getContainerSize() * 14);
    }

    // A click picks up the slot's stack.
    public void clicked(int slot, int button, ContainerInput input, Player player) {
        if (slot >= 0 && slot < slots.size() && carried.isEmpty()) {
            carried = slots.get(slot).getItem();
            slots.get(slot).set(ItemStack.EMPTY);
        }
    }

    public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
    public boolean canDragTo(Slot slot) { return true; }
    public void broadcastChanges() {}
}
