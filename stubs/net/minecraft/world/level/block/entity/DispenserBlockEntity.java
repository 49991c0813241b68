// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));

    protected DispenserBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected List<ItemStack> getItems() { return items; }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    protected Component getDefaultName() { return Component.translatable("container.dispenser"); }
    public Component getDisplayName() { return getDefaultName(); }

    /**
     * Opens a ChestMenu for any player, where the game opens a DispenserMenu, or none where a lock
     * bars the player.
     */
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new ChestMenu(MenuType.GENERIC_3x3, id, inventory, this, 1);
    }
}
