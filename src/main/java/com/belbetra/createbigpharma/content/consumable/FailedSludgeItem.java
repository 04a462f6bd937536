package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.LabPpe;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Failed Sludge: what the Synthesis Chamber makes from a mix that isn't real chemistry.
 * It is caustic — carried without lab gloves, it burns its holder now and then.
 */
public class FailedSludgeItem extends Item {
    /**
     * Tick interval between burns; 40 ticks is two seconds at 20 ticks per second.
     */
    private static final int BURN_INTERVAL = 40;
    private static final float BURN_DAMAGE = 1.0f;

    public FailedSludgeItem(Properties properties) { super(properties); }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs on the server only, so each burn is dealt once. Non-living holders and anyone
        // wearing lab gloves are never burned.
        if (level.isClientSide || !(entity instanceof LivingEntity holder) || LabPpe.wearingGloves(holder)) return;
        // Keyed to the holder's tick count, not the stack's, so the burn fires every 40 ticks of
        // the holder's life.
        if (holder.tickCount % BURN_INTERVAL == 0) {
            holder.hurt(holder.damageSources().magic(), BURN_DAMAGE);
        }
    }
}
