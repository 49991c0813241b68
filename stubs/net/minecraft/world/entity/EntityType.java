// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** A kind of entity: its name, size, health, food and loot (item ids). */
public final class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final String name;
    public final float width, height, health;
    public final List<String> food, loot;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, String name, float width, float height, float health,
                      List<String> food, List<String> loot) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.health = health;
        this.food = food;
        this.loot = loot;
    }

    public Component getDescription() { return Component.literal(name); }

    /** The host's spawn: a new one of this kind standing at x, y, z. */
    public T spawn(Level level, double x, double y, double z) {
        T entity = factory.apply(this, level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }
}
