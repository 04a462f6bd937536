/*
 * Gives the synthesis chamber block the SYNTHESIS_CHAMBER role, the value processing recipes name
 * in their machine field, but backs it with its own SYNTHESIS_CHAMBER block entity type rather
 * than the shared kinetic one.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SynthesisChamberBlock extends KineticMachineBlock {

    public SynthesisChamberBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public PharmaMachine machine() {
        return PharmaMachine.SYNTHESIS_CHAMBER;
    }

    @Override
    public BlockEntityType<? extends KineticMachineBlockEntity> getBlockEntityType() {
        return PharmaBlockEntities.SYNTHESIS_CHAMBER.get();
    }
}
