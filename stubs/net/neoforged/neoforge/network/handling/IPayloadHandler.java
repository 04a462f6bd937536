// Stand-in for NeoForge's IPayloadHandler: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
