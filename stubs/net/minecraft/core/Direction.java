// Stand-in of the game for running the mod here.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public enum Axis { X, Y, Z }

    public final int dx, dy, dz;

    Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public Axis getAxis() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }
    public Direction getClockWise() {
        // UP and DOWN come back unchanged here, whereas Minecraft throws instead.
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }
}
