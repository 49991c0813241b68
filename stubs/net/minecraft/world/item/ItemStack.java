// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

/**
 * Damage sits outside the components here, while the game stores it as one of them.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count, damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    // A stack at 0 is empty but keeps its item, so it can grow again.
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item)); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int by) { setCount(count + by); }
    public void shrink(int by) { setCount(count - by); }
    public int getMaxStackSize() { return item.maxStackSize; }
    public int getMaxDamage() { return item.maxDamage; }
    /**
     * Damage is a plain field here; the game keeps it in the stack's components.
     */
    public int getDamageValue() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public Map<DataComponentType<?>, Object> getComponents() { return components; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    @Override public String toString() { return count + " " + BuiltInRegistries.ITEM.getKey(getItem()).getPath(); }
}
