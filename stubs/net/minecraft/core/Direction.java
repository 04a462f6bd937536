// Stand-in for Minecraft's Direction: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", Axis.Y, 0, -1, 0, -1),
    UP("up", Axis.Y, 0, 1, 0, -1),
    NORTH("north", Axis.Z, 0, 0, -1, 2),
    SOUTH("south", Axis.Z, 0, 0, 1, 0),
    WEST("west", Axis.X, -1, 0, 0, 1),
    EAST("east", Axis.X, 1, 0, 0, 3);

    private final String name;
    private final Axis axis;
    private final int dx, dy, dz, data2d;

    Direction(String name, Axis axis, int dx, int dy, int dz, int data2d) {
        this.name = name; this.axis = axis; this.dx = dx; this.dy = dy; this.dz = dz; this.data2d = data2d;
    }

    public Axis getAxis() { return axis; }
    public int getStepX() { return dx; }
    public int getStepY() { return dy; }
    public int getStepZ() { return dz; }
    public String getName() { return name; }
    @Override public String getSerializedName() { return name; }
    /** Horizontal angle: south 0, west 90, north 180, east 270. */
    public float toYRot() { return (data2d & 3) * 90f; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("No y-clockwise of " + this);
        };
    }

    public AxisDirection getAxisDirection() { return dx + dy + dz > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        /**
         * The step is stored but nothing returns it, unlike Minecraft, where
         * AxisDirection.getStep() gives 1 or -1.
         */
        private final int step;

        AxisDirection(int step) { this.step = step; }

    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
        @Override public String getSerializedName() { return getName(); }
    }
}
