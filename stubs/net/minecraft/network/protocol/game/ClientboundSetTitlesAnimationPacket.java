// Stand-in of the game for running the mod here.
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
}
