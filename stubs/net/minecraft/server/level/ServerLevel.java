// Stand-in of the game for running the mod here.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
}
