// Stand-in for Minecraft's BlockStateProperties: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only seven of Minecraft's shared block state properties are declared here; the game's class
 * defines many more.
 */
public class BlockStateProperties {
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS = EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
}
