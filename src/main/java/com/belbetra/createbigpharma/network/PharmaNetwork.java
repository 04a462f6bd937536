/*
 * Registers the three server-to-client payloads under protocol version "1". Each handler copies
 * the received data into its matching static client state class.
 */
package com.belbetra.createbigpharma.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Payload registration on the mod bus, protocol version "1". */
public class PharmaNetwork {
    public static void register(final IEventBus modEventBus) {
        modEventBus.addListener((final RegisterPayloadHandlersEvent event) -> {
            final PayloadRegistrar registrar = event.registrar("1");
            // enqueueWork runs each setter on the main client thread instead of the network thread
            // that decoded the packet.
            registrar.playToClient(VisualStatePayload.TYPE, VisualStatePayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> PharmaVisualState.set(payload.visualId(), payload.intensity())));
            registrar.playToClient(ResearchSyncPayload.TYPE, ResearchSyncPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> ClientResearchData.set(payload.compounds(), payload.fragments())));
            registrar.playToClient(MedHudPayload.TYPE, MedHudPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> PharmaHudState.set(payload.entries())));
        });
    }

    private PharmaNetwork() {
    }
}
