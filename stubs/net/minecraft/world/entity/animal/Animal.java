// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    /** Below 0 young, above 0 an adult cooling down after breeding. */
    private int age;
    private boolean inLove;

    public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public boolean isFood(ItemStack stack) { return getType().food.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()); }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    @Override public boolean isBaby() { return age < 0; }
    public boolean isInLove() { return inLove; }
    public boolean canFallInLove() { return !inLove; }
    public void setInLove(Player player) { inLove = true; }
    /** A young one grows by so many seconds. */
    public void ageUp(int seconds) { age = Math.min(0, age + seconds * 20); }
}
