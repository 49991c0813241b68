// Stand-in of the game for running the mod here.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
