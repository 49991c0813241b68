// Stand-in of the game for running the mod here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("swords"));
    public static final TagKey<Item> WOOL = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("wool"));
}
