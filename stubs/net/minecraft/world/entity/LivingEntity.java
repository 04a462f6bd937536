// Stand-in for Minecraft's LivingEntity: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    // keyed by the effect/attribute itself, so registry holders and deferred holders meet
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new IdentityHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    public int invulnerableTime;
    protected float lastHurt;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usingHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    // ---- attributes
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute));
    }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    // ---- health and damage
    public float getHealth() { return health; }
    public void setHealth(float value) { health = Math.max(0F, Math.min(getMaxHealth(), value)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0F) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0F; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0F; }

    /** Vanilla rules: no damage while dead; half-second invulnerability after a hit (only the excess lands); resistance effect lowers it. */
    public boolean hurt(DamageSource source, float amount) {
        // Damage here is cut only by the resistance effect, and for every source. Vanilla also
        // applies armor and enchantments, skips resistance for sources tagged to bypass it, and
        // posts NeoForge's damage events; none of this happens in this stub.
        if (isRemoved() || isDeadOrDying() || level().isClientSide()) return false;
        amount = afterResistance(source, amount);
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        if (isDeadOrDying()) die(source);
        return true;
    }

    private float afterResistance(DamageSource source, float amount) {
        MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
        if (resistance == null) return amount;
        return Math.max(0F, amount * (25 - (resistance.getAmplifier() + 1) * 5) / 25F);
    }

    protected void actuallyHurt(DamageSource source, float amount) { setHealth(health - amount); }

    /** Posts LivingDeathEvent on the game bus, then the entity is dead (non-players are removed 20 ticks later). */
    public void die(DamageSource source) {
        // The result of posting LivingDeathEvent is ignored, so cancelling it does not stop the
        // death here as it does in NeoForge, and no drops or loot follow.
        if (isRemoved() || dead) return;
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        dead = true;
    }

    // ---- effects
    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    /**
     * Effects are added without the applicability check and without NeoForge's
     * MobEffectEvent.Applicable or Added events. Likewise, removal and expiry below post no Remove
     * or Expired events, unlike the game.
     */
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance existing = activeEffects.get(effect);
        if (existing == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(this, instance.getAmplifier());
            return true;
        }
        if (existing.update(instance)) {
            effect.removeAttributeModifiers(this);
            effect.addAttributeModifiers(this, existing.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed != null) onEffectRemoved(removed);
        return removed != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) removeEffect(inst.getEffect());
        return any;
    }

    private void onEffectRemoved(MobEffectInstance instance) {
        instance.getEffect().value().removeAttributeModifiers(this);
        if (health > getMaxHealth()) setHealth(health);
    }

    protected void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            MobEffect effect = inst.getEffect().value();
            if (activeEffects.get(effect) != inst) continue; // removed or replaced meanwhile
            if (!inst.tick(this) && activeEffects.get(effect) == inst) {
                activeEffects.remove(effect);
                onEffectRemoved(inst);
            }
        }
    }

    // ---- equipment and hands
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // ---- using an item: its use duration counts down each tick, then finishUsingItem
    public void startUsingItem(InteractionHand hand) {
        // Starting, ticking and finishing item use post none of NeoForge's
        // LivingEntityUseItemEvent events here, so listeners cannot change the duration or the
        // result.
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
        usingHand = hand;
    }
    public boolean isUsingItem() { return usingHand != null; }
    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
        usingHand = null;
    }

    private void updatingUsingItem() {
        if (!isUsingItem()) return;
        ItemStack held = getItemInHand(usingHand);
        if (held.isEmpty() || held.getItem() != useItem.getItem()) {
            stopUsingItem();
            return;
        }
        useItem = held;
        useItem.onUseTick(level(), this, useItemRemaining);
        if (--useItemRemaining <= 0 && !level().isClientSide()) {
            InteractionHand hand = usingHand;
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) setItemInHand(hand, result);
            stopUsingItem();
        }
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying()) {
            if (++deathTime >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) discard();
            return;
        }
        tickEffects();
        updatingUsingItem();
    }
}
