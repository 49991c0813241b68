// Stand-in of the game for running the mod here.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;

public record BlockPlaceContext(Player player, BlockPos pos) {
    public Direction getHorizontalDirection() { return player.facing; }
}
