// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        for (int i = 0; i < container.getContainerSize(); i++) slots.add(new Slot(container, i));
        for (int i = 0; i < inventory.getContainerSize(); i++) slots.add(new Slot(inventory, i));
    }

    public Container getContainer() { return container; }

    /** Moves the stack between the container and the player's inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        ItemStack stack = slots.get(slot).getItem();
        boolean fromContainer = slot < container.getContainerSize();
        for (Slot to : slots)
            if (to.getItem().isEmpty() && (to.container() == container) != fromContainer) {
                to.set(stack);
                slots.get(slot).set(ItemStack.EMPTY);
                return stack;
            }
        return ItemStack.EMPTY;
    }
}
