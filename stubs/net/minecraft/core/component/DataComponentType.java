// Stand-in of the game for running the mod here.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
