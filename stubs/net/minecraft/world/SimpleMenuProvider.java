// Stand-in of the game for running the mod here.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SimpleMenuProvider(MenuConstructor menu, Component title) implements MenuProvider {
    public interface MenuConstructor { AbstractContainerMenu createMenu(int id, Inventory inventory, Player player); }

    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menu.createMenu(id, inventory, player); }
    public Component getDisplayName() { return title; }
}
