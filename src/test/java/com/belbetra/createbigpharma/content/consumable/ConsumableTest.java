package com.belbetra.createbigpharma.content.consumable;

import static com.belbetra.createbigpharma.registry.PharmaItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.iv.IVStandBlockEntity;
import com.belbetra.createbigpharma.pharma.PharmaDoses;
import com.belbetra.createbigpharma.registry.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/**
 * Each test starts from a new server's overworld, so entities, blocks and doses never carry over
 * between tests.
 */
class ConsumableTest {
    static final ResourceLocation ASPIRIN = CreateBigPharma.asResource("aspirin");
    ServerLevel lv;

    @BeforeEach
    void boot() { lv = new MinecraftServer().overworld(); }

    /**
     * The player goes into the level because the effect, sludge and IV tests depend only on level
     * ticks to act on it.
     */
    ServerPlayer player(ItemStack held) {
        ServerPlayer p = new ServerPlayer(lv, "p");
        p.setItemInHand(MAIN_HAND, held);
        lv.addFreshEntity(p);
        return p;
    }

    void tick(int n) { for (int i = 0; i < n; i++) lv.tick(); }

    /**
     * Starts using the held item, then runs the level. Each test passes the tick count it expects
     * the item to need: 20 for pill and salve, 12 per inhaler puff, 1 per bottle use.
     */
    void use(ServerPlayer p, int ticks) {
        ServerPlayerGameMode.useItem(p, lv, MAIN_HAND);
        tick(ticks);
    }

    static ItemStack med(ItemLike item, ResourceLocation id) {
        ItemStack s = new ItemStack(item);
        s.set(PharmaComponents.COMPOUND.get(), id);
        return s;
    }

    static PharmaDoses doses(LivingEntity e) { return e.getData(PharmaAttachments.DOSES); }

    /**
     * True for any entry with this compound, whatever its amount.
     */
    static boolean dosed(LivingEntity e, ResourceLocation id) {
        return doses(e).entries().stream().anyMatch(d -> d.compound.equals(id));
    }

    @Test // a pill used for its use time doses the holder and is eaten; an unknown compound's pill doses nothing
    void pillDosesAndIsConsumed() {
        ServerPlayer p = player(med(PILL.get(), ASPIRIN));
        use(p, 20);
        assertTrue(dosed(p, ASPIRIN));
        assertTrue(p.getItemInHand(MAIN_HAND).isEmpty());
        // A pill with an unregistered compound id is still built; the check is that using it adds
        // no dose entry at all.
        ServerPlayer q = player(med(PILL.get(), CreateBigPharma.asResource("no_such_drug")));
        use(q, 20);
        assertTrue(doses(q).isEmpty());
    }

    @Test // a single pill bottle gives one pill a use; the last pill leaves a glass vial in the hand
    void pillBottleEmptiesToVial() {
        ItemStack bottle = med(PILL_BOTTLE.get(), ASPIRIN);
        // With two doses, the first use leaves a bottle and only the second turns it into a vial.
        bottle.set(PharmaComponents.DOSES.get(), 2);
        ServerPlayer p = player(bottle);
        use(p, 1);
        use(p, 1);
        assertTrue(p.getItemInHand(MAIN_HAND).is(GLASS_VIAL.get()), p.getItemInHand(MAIN_HAND).toString());
    }

    @Test // a syringe jabbed into a husk doses it and leaves an empty syringe
    void syringeDosesHusk() {
        Husk husk = EntityType.HUSK.create(lv);
        lv.addFreshEntity(husk);
        ServerPlayer p = player(med(SYRINGE.get(), ASPIRIN));
        // Calls the item's entity interaction directly rather than going through the game mode, so
        // no use ticks are needed.
        p.getItemInHand(MAIN_HAND).interactLivingEntity(p, husk, MAIN_HAND);
        assertTrue(dosed(husk, ASPIRIN));
        assertFalse(p.getInventory().hasAnyMatching(s -> s.is(SYRINGE.get())));
        assertTrue(p.getInventory().hasAnyMatching(s -> s.is(EMPTY_SYRINGE.get())));
    }

    @Test // each inhaler puff is half a dose; the last charge leaves an empty inhaler
    void inhalerHalfPuffsThenEmpties() {
        ItemStack inh = med(INHALER.get(), CreateBigPharma.asResource("caffeine"));
        inh.set(PharmaComponents.DOSES.get(), 2);
        ServerPlayer p = player(inh);
        use(p, 12);
        assertTrue(p.getItemInHand(MAIN_HAND).is(INHALER.get()));
        use(p, 12);
        assertTrue(p.getItemInHand(MAIN_HAND).is(EMPTY_INHALER.get()));
        assertEquals(2, doses(p).entries().size());
        // Gut plus plasma is checked rather than either part, so the test holds however the half
        // dose is split between them.
        for (PharmaDoses.DoseEntry d : doses(p).entries()) assertEquals(0.5f, d.gut + d.plasma, 0.03f);
    }

    @Test // organ strain below amplifier 2 wears a player down to 1 HP; at amplifier 2 it kills
    void organStrainSparesBelowSevere() {
        ServerPlayer mild = player(ItemStack.EMPTY), severe = player(ItemStack.EMPTY);
        mild.addEffect(new MobEffectInstance(PharmaEffects.ORGAN_STRAIN, 400, 1));
        severe.addEffect(new MobEffectInstance(PharmaEffects.ORGAN_STRAIN, 400, 2));
        // 300 ticks keeps both 400-tick effects running at the check. Mild must stop at exactly 1
        // HP, not 0.
        tick(300);
        assertEquals(1f, mild.getHealth());
        assertTrue(severe.isDeadOrDying());
    }

    @Test // antibiotic action strips poison
    void antibioticCuresPoison() {
        ServerPlayer p = player(ItemStack.EMPTY);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 400));
        p.addEffect(new MobEffectInstance(PharmaEffects.ANTIBIOTIC_ACTION, 200));
        // 21 ticks is the time allowed for the poison to be removed.
        tick(21);
        assertFalse(p.hasEffect(MobEffects.POISON));
    }

    @Test // IV stand: bag hung by right-click, drips into a player beside it as the level ticks, returned empty-handed
    void ivStandHangDripReturn() {
        BlockPos pos = new BlockPos(0, 64, 0);
        lv.setBlockAndUpdate(pos, PharmaBlocks.IV_STAND.get().defaultBlockState());
        ServerPlayer p = player(med(IV_BAG.get(), ASPIRIN));
        // Stands the player one block east of the stand's centre, close enough for the drip.
        p.setPos(1.5, 64, 0.5);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        assertTrue(ServerPlayerGameMode.useItemOn(p, lv, MAIN_HAND, hit).consumesAction());
        assertTrue(p.getItemInHand(MAIN_HAND).isEmpty());
        tick(41);
        assertTrue(dosed(p, ASPIRIN));
        // The same hit now lands with an empty hand, which takes the bag back instead of hanging
        // one.
        assertTrue(ServerPlayerGameMode.useItemOn(p, lv, MAIN_HAND, hit).consumesAction());
        assertTrue(p.getInventory().hasAnyMatching(s -> s.is(IV_BAG.get())));
        assertFalse(((IVStandBlockEntity) lv.getBlockEntity(pos)).hasBag());
    }

    @Test // Failed Sludge burns a bare-handed holder but not one wearing lab gloves
    void sludgeBurnsWithoutGloves() {
        ServerPlayer bare = player(new ItemStack(FAILED_SLUDGE.get()));
        ServerPlayer gloved = player(new ItemStack(FAILED_SLUDGE.get()));
        gloved.setItemSlot(EquipmentSlot.LEGS, new ItemStack(LAB_GLOVES.get()));
        tick(80);
        assertTrue(bare.getHealth() < bare.getMaxHealth());
        assertEquals(gloved.getMaxHealth(), gloved.getHealth());
    }

    @Test // Herbal Salve used for its use time heals and is used up
    void salveHealsAndIsConsumed() {
        ServerPlayer p = player(new ItemStack(HERBAL_SALVE.get()));
        p.setHealth(10);
        use(p, 20);
        // 10 + 4: the salve restores exactly 4 health.
        assertEquals(14f, p.getHealth());
        assertTrue(p.getItemInHand(MAIN_HAND).isEmpty());
    }
}
