// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.sheep.Sheep;

public final class EntityTypes {
    private static final List<String> WHEAT = List.of("wheat");
    public static final EntityType<Animal> COW = register("cow", new EntityType<>(Animal::new, "Cow", 0.9f, 1.4f, 10, WHEAT, List.of("beef", "leather"))),
            MOOSHROOM = register("mooshroom", new EntityType<>(Animal::new, "Mooshroom", 0.9f, 1.4f, 10, WHEAT, List.of("beef", "leather"))),
            GOAT = register("goat", new EntityType<>(Animal::new, "Goat", 0.9f, 1.3f, 10, WHEAT, List.of()));
    public static final EntityType<Sheep> SHEEP = register("sheep", new EntityType<>(Sheep::new, "Sheep", 0.9f, 1.3f, 8, WHEAT, List.of("mutton")));
    /**
     * Wolves take only beef here, where the game accepts any meat.
     */
    public static final EntityType<TamableAnimal> WOLF = register("wolf", new EntityType<>(TamableAnimal::new, "Wolf", 0.6f, 0.85f, 8, List.of("beef"), List.of()));
    public static final EntityType<AbstractHorse> HORSE = register("horse", new EntityType<>(AbstractHorse::new, "Horse", 1.4f, 1.6f, 15, WHEAT, List.of("leather")));
    /**
     * With no factory, spawn fails on these, while the game can create item entities from ITEM.
     */
    public static final EntityType<Entity> PLAYER = register("player", new EntityType<>(null, "Player", 0.6f, 1.8f, 20, List.of(), List.of())),
            ITEM = register("item", new EntityType<>(null, "Item", 0.25f, 0.25f, 0, List.of(), List.of()));

    private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(id), type);
    }
}
