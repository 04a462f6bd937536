// Stand-in for NeoForge's RegisterCapabilitiesEvent: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

/** Fired on the mod bus at load; what is registered lands in each BlockCapability's static table. */
public class RegisterCapabilitiesEvent extends Event {
    public RegisterCapabilitiesEvent() {}

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
                                                                  ICapabilityProvider<? super BE, C, T> provider) {
        capability.register(type, provider);
    }
}
