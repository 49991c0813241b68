// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    /**
     * Ignores type and rows, where the game requires rows times nine slots.
     */
    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        this.container = container;
        for (int i = 0; i < container.getContainerSize(); i++) slots.add(new Slot(container, i));
        for (int i = 0; i < inventory.getContainerSize(); i++) slots.add(new Slot(inventory, i));
    }

    public Container getContainer() { return container; }
}
