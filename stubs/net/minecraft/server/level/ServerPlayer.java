// Stand-in of the game for running the mod here.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    /** Null for a player with no live connection. */
    public ServerGamePacketListenerImpl connection;
    public final Set<Identifier> knownRecipes = new HashSet<>();

    public ServerPlayer(ServerLevel level) { super(level); }

    /** Learns each recipe that exists as data/<ns>/recipe/<path>.json. */
    public int awardRecipesByKey(List<ResourceKey<Recipe<?>>> keys) {
        int learnt = 0;
        for (ResourceKey<Recipe<?>> key : keys) {
            Identifier id = key.location();
            if (ServerPlayer.class.getResource("/data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json") != null
                    && knownRecipes.add(id)) learnt++;
        }
        return learnt;
    }
}
