// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources.DamageSource;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;
    public final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = type.health;
    }

    /** No path finding here: the mob goes straight there. */
    public final class Navigation {
        public void moveTo(double x, double y, double z, double speed) { setPos(x, y, z); }
    }

    public final class Brain {
        public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }
    }

    public Navigation getNavigation() { return new Navigation(); }
    public Brain getBrain() { return new Brain(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    public float getMaxHealth() { return getType().health; }
    public void heal(float amount) { health = Math.min(getMaxHealth(), health + amount); }
    public boolean isBaby() { return false; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /** At 0 health it dies, and its kind's loot lies where it stood. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // No armour or hurt cooldown, and a hit at 0 health drops the loot again; the game returns
        // false then.
        health = Math.max(0, health - amount);
        if (health > 0) return true;
        // One of each item, babies too, where the game rolls loot tables.
        for (String id : getType().loot)
            level.addFreshEntity(new ItemEntity(level, getX(), getY(), getZ(),
                    new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id)))));
        discard();
        return true;
    }
}
