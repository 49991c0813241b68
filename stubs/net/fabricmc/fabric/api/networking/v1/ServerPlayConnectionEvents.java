// Stand-in of the loader for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
    public interface PacketSender { void sendPacket(Object packet); }

    public interface Join { void onJoin(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server); }

    public static final Event<Join> JOIN = new Event<>(all -> (handler, sender, server) -> all.forEach(l -> l.onJoin(handler, sender, server)));
}
