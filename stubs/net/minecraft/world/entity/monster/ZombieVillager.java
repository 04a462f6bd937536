// Stand-in for Minecraft's ZombieVillager: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

/** Curing: once converting, counts down each tick and then turns into a Villager in the level. */
public class ZombieVillager extends Mob {
    private int villagerConversionTime;
    private boolean converting;

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3.0);
    }

    public boolean isConverting() { return converting; }

    /**
     * conversionStarter is ignored here; Minecraft remembers that player.
     */
    public void startConverting(UUID conversionStarter, int villagerConversionTime) {
        this.villagerConversionTime = villagerConversionTime;
        this.converting = true;
        removeEffect(MobEffects.WEAKNESS);
        addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, villagerConversionTime, 0));
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        // Counts down one per tick here, unlike Minecraft, where nearby iron bars and beds speed
        // the cure.
        if (!level().isClientSide() && isAlive() && converting && --villagerConversionTime <= 0) finishConversion();
    }

    private void finishConversion() {
        Villager villager = convertTo(EntityType.VILLAGER, false);
        if (villager != null) villager.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0));
    }
}
