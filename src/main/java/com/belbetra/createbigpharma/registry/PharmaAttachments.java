/*
 * Registers two data attachments, doses and physiology. Each is created empty on first access and
 * is saved through its own class's CODEC.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.pharma.PharmaDoses;
import com.belbetra.createbigpharma.pharma.Physiology;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class PharmaAttachments {

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES, "createbigpharma");

    /**
     * Without copyOnDeath, a player's dose record is not carried over to the respawned entity.
     */
    public static final Supplier<AttachmentType<PharmaDoses>> DOSES = ATTACHMENTS.register("doses",
            () -> AttachmentType.builder(() -> new PharmaDoses()).serialize(PharmaDoses.CODEC).build());

    /**
     * copyOnDeath carries physiology over to the respawned player, so unlike doses it persists
     * across deaths.
     */
    public static final Supplier<AttachmentType<Physiology>> PHYSIOLOGY = ATTACHMENTS.register("physiology",
            () -> AttachmentType.builder(Physiology::new).serialize(Physiology.CODEC).copyOnDeath().build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENTS.register(modEventBus);
    }
}
