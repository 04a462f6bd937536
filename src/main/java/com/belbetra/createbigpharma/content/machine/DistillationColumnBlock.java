/*
 * Gives the distillation column block the DISTILLATION_COLUMN role, the value processing recipes
 * name in their machine field, and backs it with the shared kinetic machine block entity type.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DistillationColumnBlock extends KineticMachineBlock {

    public DistillationColumnBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public PharmaMachine machine() {
        return PharmaMachine.DISTILLATION_COLUMN;
    }

    @Override
    public BlockEntityType<? extends KineticMachineBlockEntity> getBlockEntityType() {
        return PharmaBlockEntities.KINETIC_MACHINE.get();
    }
}
