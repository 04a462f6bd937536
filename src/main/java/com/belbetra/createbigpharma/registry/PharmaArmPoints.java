/*
 * Registers one Create mechanical arm interaction point type, "machine", under the createbigpharma
 * namespace, so arms can target the mod's kinetic machines. The type accepts a block only when it
 * is a KineticMachineBlock, and then builds a MachineArmPoint that reaches the machine from above,
 * at the centre of its top face. MACHINE resolves only after register has attached the deferred
 * register to the mod event bus.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.content.machine.KineticMachineBlock;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaArmPoints {

    private static final DeferredRegister<ArmInteractionPointType> TYPES = DeferredRegister.create(
            CreateRegistries.ARM_INTERACTION_POINT_TYPE, "createbigpharma");

    public static final Supplier<MachineArmPointType> MACHINE = TYPES.register("machine", MachineArmPointType::new);

    public static void register(IEventBus modEventBus) {
        TYPES.register(modEventBus);
    }

    public static class MachineArmPointType extends ArmInteractionPointType {
        @Override
        public boolean canCreatePoint(Level level, BlockPos pos, BlockState state) {
            // The check looks only at the block, so any subclass of KineticMachineBlock qualifies,
            // in any of its states.
            return state.getBlock() instanceof KineticMachineBlock;
        }

        @Override
        public ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state) {
            return new MachineArmPoint(this, level, pos, state);
        }
    }

    // The arm inserts and extracts through the machine's top face.
    private static class MachineArmPoint extends ArmInteractionPoint {
        MachineArmPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) {
            super(type, level, pos, state);
        }

        @Override
        protected Direction getInteractionDirection() {
            return Direction.UP;
        }

        @Override
        protected Vec3 getInteractionPositionVector() {
            // atBottomCenterOf gives the centre of the block's floor, and lifting it by 1 lands on
            // the top face; for example, pos (10, 64, -3) becomes (10.5, 65.0, -2.5).
            return Vec3.atBottomCenterOf(pos).add(0, 1, 0);
        }
    }

    private PharmaArmPoints() {
    }
}
