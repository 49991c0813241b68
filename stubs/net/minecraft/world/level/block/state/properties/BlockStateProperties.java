// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS = new EnumProperty<>("axis", List.of(Direction.Axis.X, Direction.Axis.Z));
    public static final Property<Integer> LEVEL_COMPOSTER = new Property<>("level", List.of(0, 1, 2, 3, 4, 5, 6, 7, 8));
}
