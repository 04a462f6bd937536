/*
 * Registers three block entity types: one shared by nine kinetic machine blocks, one for the
 * synthesis chamber and one for the IV stand. It also exposes item and fluid handlers for the two
 * machine types. Each factory method builds its block entity with the type from its own supplier.
 * This works because factories run only when a block entity is placed or loaded, which happens
 * after registration. register must run on the mod event bus for both the types and the capability
 * listener to take effect.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.content.iv.IVStandBlockEntity;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;
import com.belbetra.createbigpharma.content.machine.SynthesisChamberBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaBlockEntities {

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            Registries.BLOCK_ENTITY_TYPE, "createbigpharma");

    /**
     * The listed blocks are the only valid blocks for this type, so a new machine block using
     * KineticMachineBlockEntity has to appear here. The block suppliers are read inside the
     * lambda, so the blocks must already be registered when block entity types are built.
     */
    public static final Supplier<BlockEntityType<KineticMachineBlockEntity>> KINETIC_MACHINE = BLOCK_ENTITIES.register(
            "kinetic_machine", () -> BlockEntityType.Builder.of(PharmaBlockEntities::createMachine,
                    PharmaMachineBlocks.FERMENTATION_VAT.get(),
                    PharmaMachineBlocks.CRYSTALLIZER.get(),
                    PharmaMachineBlocks.PILL_PRESS.get(),
                    PharmaMachineBlocks.ANALYZER.get(),
                    PharmaMachineBlocks.DISTILLATION_COLUMN.get(),
                    PharmaMachineBlocks.CENTRIFUGE.get(),
                    PharmaMachineBlocks.COATING_DRUM.get(),
                    PharmaMachineBlocks.PACKAGING_MACHINE.get(),
                    PharmaMachineBlocks.EXTRACTOR.get()).build(null));

    /**
     * build(null) passes no data-fixer type, the same as the other two types.
     */
    public static final Supplier<BlockEntityType<SynthesisChamberBlockEntity>> SYNTHESIS_CHAMBER = BLOCK_ENTITIES.register(
            "synthesis_chamber",
            () -> BlockEntityType.Builder.of(PharmaBlockEntities::createSynthesisChamber,
                    PharmaMachineBlocks.SYNTHESIS_CHAMBER.get()).build(null));

    public static final Supplier<BlockEntityType<IVStandBlockEntity>> IV_STAND = BLOCK_ENTITIES.register(
            "iv_stand",
            () -> BlockEntityType.Builder.of(PharmaBlockEntities::createIVStand,
                    PharmaBlocks.IV_STAND.get()).build(null));

    private static IVStandBlockEntity createIVStand(BlockPos pos, BlockState state) {
        return new IVStandBlockEntity(IV_STAND.get(), pos, state);
    }

    private static KineticMachineBlockEntity createMachine(BlockPos pos, BlockState state) {
        return new KineticMachineBlockEntity(KINETIC_MACHINE.get(), pos, state);
    }

    private static SynthesisChamberBlockEntity createSynthesisChamber(BlockPos pos, BlockState state) {
        return new SynthesisChamberBlockEntity(SYNTHESIS_CHAMBER.get(), pos, state);
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
        modEventBus.addListener(PharmaBlockEntities::registerCapabilities);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face, and a null side, gets the same handler that
        // itemAccess returns; the fluid registrations below work the same way.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, KINETIC_MACHINE.get(),
                (be, side) -> be.itemAccess());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, KINETIC_MACHINE.get(),
                (be, side) -> be.fluidAccess());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SYNTHESIS_CHAMBER.get(),
                (be, side) -> be.itemAccess());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, SYNTHESIS_CHAMBER.get(),
                (be, side) -> be.fluidAccess());
    }

    private PharmaBlockEntities() {
    }
}
