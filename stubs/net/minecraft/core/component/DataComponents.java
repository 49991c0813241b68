// Stand-in of the game for running the mod here.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;

/**
 * Component types here carry no codecs, unlike the game's.
 */
public final class DataComponents {
    public static final class DataComponentType<T> {}

    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>();
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>();
}
