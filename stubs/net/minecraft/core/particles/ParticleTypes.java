// Stand-in of the game for running the mod here.
package net.minecraft.core.particles;

public enum ParticleTypes { HAPPY_VILLAGER }
