/*
 * Gives the crystallizer block the CRYSTALLIZER role, the value processing recipes name in their
 * machine field, and backs it with the shared kinetic machine block entity type.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CrystallizerBlock extends KineticMachineBlock {

    public CrystallizerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public PharmaMachine machine() {
        return PharmaMachine.CRYSTALLIZER;
    }

    @Override
    public BlockEntityType<? extends KineticMachineBlockEntity> getBlockEntityType() {
        return PharmaBlockEntities.KINETIC_MACHINE.get();
    }
}
