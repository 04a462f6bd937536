// Stand-in for Minecraft's MobEffect: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private record Template(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation op) {}

    private final MobEffectCategory category;
    private final int color;
    private final List<Template> modifiers = new ArrayList<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Whether {@link #applyEffectTick} runs this tick (duration = ticks left). */
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

    /** Returns false to remove the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount,
                                          AttributeModifier.Operation operation) {
        modifiers.add(new Template(attribute, id, amount, operation));
        return this;
    }

    /** Applies the modifiers scaled by amplifier+1 (vanilla). */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Template t : modifiers) {
            // An entity without this attribute makes this throw, where Minecraft skips that
            // attribute; the modifier is also added as transient here rather than permanent as in
            // Minecraft.
            AttributeInstance inst = entity.getAttribute(t.attribute());
            inst.removeModifier(t.id());
            inst.addTransientModifier(new AttributeModifier(t.id(), t.amount() * (amplifier + 1), t.op()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (Template t : modifiers) entity.getAttribute(t.attribute()).removeModifier(t.id());
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        // An unregistered effect gives effect.unregistered, where Minecraft's id ends in
        // unregistered_sadface.
        return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDisplayName() { return Component.translatable(getDescriptionId()); }
}
