// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, QUICK_MOVE }
