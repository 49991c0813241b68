// Stand-in of the game for running the mod here.
package net.minecraft.world;

import net.minecraft.world.item.*;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
    /**
     * The game's Container leaves isEmpty abstract; here it scans every slot.
     */
    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
    default int countItem(Item item) {
        int n = 0;
        for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) n += getItem(i).getCount();
        return n;
    }
}
