// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_3x3 = new MenuType<>(), GENERIC_9x3 = new MenuType<>(),
            GENERIC_9x4 = new MenuType<>(), GENERIC_9x6 = new MenuType<>();
}
