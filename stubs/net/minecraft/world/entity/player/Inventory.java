// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public final class Inventory extends SimpleContainer {
    public Inventory() { super(36); }
}
