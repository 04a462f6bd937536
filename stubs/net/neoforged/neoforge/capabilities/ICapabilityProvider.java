// Stand-in for NeoForge's ICapabilityProvider: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
