// Stand-in for Create's KineticBlockEntityRenderer: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> {
    /** Shaft angle in radians: game time x speed (3/10 degree per rpm-tick), offset by position so neighbours mesh. */
    public static float getAngleForBe(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        float time = be.getLevel() == null ? 0 : be.getLevel().getGameTime();
        int along = axis == Direction.Axis.X ? pos.getX() : axis == Direction.Axis.Y ? pos.getY() : pos.getZ();
        float offset = (pos.getX() + pos.getY() + pos.getZ() - along) % 2 == 0 ? 0 : 22.5f;
        return ((time * be.getSpeed() * 3f / 10 + offset) % 360) / 180 * (float) Math.PI;
    }
}
