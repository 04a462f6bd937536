// Stand-in for Minecraft's Mob: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob with a target; there is no AI here, so the target only changes when code sets it. */
public abstract class Mob extends LivingEntity {
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    /** Replaces this mob by a new one of the given type at the same place (vanilla Mob.convertTo). */
    public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
        if (isRemoved()) return null;
        T mob = type.create(level());
        if (mob == null) return null;
        // Unlike vanilla, the custom name, persistence and drop chances are not carried over.
        mob.moveTo(getX(), getY(), getZ());
        if (keepEquipment) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                mob.setItemSlot(slot, getItemBySlot(slot).copy());
            }
        }
        level().addFreshEntity(mob);
        discard();
        return mob;
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (target != null && !target.isAlive()) target = null;
    }
}
