// Stand-in of the game for running the mod here.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

/** A player's live connection; what is sent is kept in order. */
public final class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void send(Object packet) { sent.add(packet); }
}
