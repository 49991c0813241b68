// Stand-in of the game for running the mod here.
package net.minecraft.world.damagesource;

public final class DamageSources {
    public record DamageSource(String type) {}

    public DamageSource generic() { return new DamageSource("generic"); }
}
