// Stand-in for NeoForge's IPayloadContext: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

/** Context of a received payload. */
public interface IPayloadContext {
    /** Runs the work on the receiving side's main thread (in the stand-in: at once). */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
