// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;
    public boolean shiftKeyDown;
    /** Where the player looks. */
    public Direction facing = Direction.NORTH;
    private int menus;

    public Player(Level level) { super(EntityTypes.PLAYER, level); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    /**
     * Ids never wrap here, unlike the game's 1 to 100, and the old menu stays open.
     */
    public void openMenu(MenuProvider provider) { containerMenu = provider.createMenu(++menus, inventory, this); }
}
