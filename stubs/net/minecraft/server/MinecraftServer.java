// Stand-in of the game for running the mod here.
package net.minecraft.server;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class MinecraftServer {
    /** A player joins: it gets a live connection, and the join event fires. */
    public void join(ServerPlayer player) {
        player.connection = new ServerGamePacketListenerImpl(player);
        ServerPlayConnectionEvents.JOIN.invoker().onJoin(player.connection, player.connection::send, this);
    }
}
