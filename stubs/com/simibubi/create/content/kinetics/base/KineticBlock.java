// Stand-in for Create's KineticBlock: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class KineticBlock extends Block implements IRotate {
    public KineticBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
