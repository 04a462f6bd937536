/*
 * Gives the extractor block the EXTRACTOR role, the value processing recipes name in their machine
 * field, and backs it with the shared kinetic machine block entity type.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ExtractorBlock extends KineticMachineBlock {

    public ExtractorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public PharmaMachine machine() {
        return PharmaMachine.EXTRACTOR;
    }

    @Override
    public BlockEntityType<? extends KineticMachineBlockEntity> getBlockEntityType() {
        return PharmaBlockEntities.KINETIC_MACHINE.get();
    }
}
