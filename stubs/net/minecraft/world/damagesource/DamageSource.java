// Stand-in for Minecraft's DamageSource: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.damagesource;

/** A kind of damage, named by its message id ("magic"). */
public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId) { this.msgId = msgId; }


    @Override
    public String toString() { return "DamageSource(" + msgId + ")"; }
}
