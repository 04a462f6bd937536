/*
 * Registers items through the shared Registrate instance and exposes each one as a public static
 * ItemEntry, or, for the fragment and powder families, as maps keyed by name. All of the work
 * happens in static initializers, which run top to bottom when the class is first initialized, so
 * registration order follows declaration order. The empty register() exists only to trigger that
 * initialization. The model and recipe lambdas do not run here; Registrate's data generators call
 * them later, which is why they can call get() on entries such as VALERIAN_ROOT or
 * PharmaBlocks.FEVERFEW. Several containers build a layered item model from a base texture and a
 * tint texture, and the inhaler and blister pack add overrides on a "fill" predicate: an override
 * matches when fill is at or above its threshold, so a blister pack at fill 0.8 shows
 * blister_pack_3 and one below 0.5 keeps the base model.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.consumable.BlisterPackItem;
import com.belbetra.createbigpharma.content.consumable.FailedSludgeItem;
import com.belbetra.createbigpharma.content.consumable.HerbalSalveItem;
import com.belbetra.createbigpharma.content.consumable.IVBagItem;
import com.belbetra.createbigpharma.content.consumable.InhalerItem;
import com.belbetra.createbigpharma.content.consumable.PatchItem;
import com.belbetra.createbigpharma.content.consumable.PillBottleItem;
import com.belbetra.createbigpharma.content.consumable.PillItem;
import com.belbetra.createbigpharma.content.consumable.SyringeItem;
import com.belbetra.createbigpharma.content.consumable.SyrupItem;
import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Holds registry entries only and has no instance state; everything below is created by static
 * initialization.
 */
public class PharmaItems {

    /**
     * Fetched from CreateBigPharma while the class initializes, and every field below passes its
     * entry to this one instance, so it must already be usable when this class loads.
     */
    private static final Registrate REGISTRATE = CreateBigPharma.registrate();

    // ── Shared raw materials ──────────────────────────────────────────────────────

    public static final ItemEntry<Item> WILLOW_BARK = REGISTRATE
            .item("willow_bark", Item::new)
            .register();

    /**
     * Besides being a plain ingredient, this entry is required by the HERBAL_SALVE recipe, so
     * renaming or removing it changes that recipe too.
     */
    public static final ItemEntry<Item> VALERIAN_ROOT = REGISTRATE
            .item("valerian_root", Item::new)
            .register();

    /**
     * Plain item with default properties: it stacks to 64, has no behaviour of its own and gets
     * Registrate's default generated model.
     */
    public static final ItemEntry<Item> STIMWEED_LEAF = REGISTRATE
            .item("stimweed_leaf", Item::new)
            .register();

    public static final ItemEntry<Item> PENICILLIUM_SPORES = REGISTRATE
            .item("penicillium_spores", Item::new)
            .register();

    /**
     * With no lang() call, Registrate derives the English display name from the ID, so salt
     * becomes "Salt".
     */
    public static final ItemEntry<Item> SALT = REGISTRATE
            .item("salt", Item::new)
            .register();

    /**
     * Same plain-item pattern as the raw materials above, with the ID used as the model texture
     * path item/sulfur.
     */
    public static final ItemEntry<Item> SULFUR = REGISTRATE
            .item("sulfur", Item::new)
            .register();

    // ── Lab items ─────────────────────────────────────────────────────────────────

    /** Glass vial. Display name: "Glass Vial". */
    public static final ItemEntry<Item> GLASS_VIAL = REGISTRATE
            .item("glass_vial", Item::new)
            .lang("Glass Vial")
            .register();

    /**
     * Unlike GLASS_VIAL this has no explicit lang() call, but the derived name "Beaker" comes out
     * the same way.
     */
    public static final ItemEntry<Item> BEAKER = REGISTRATE
            .item("beaker", Item::new)
            .register();

    /**
     * The derived display name capitalizes each underscore-separated word: erlenmeyer_flask
     * becomes "Erlenmeyer Flask".
     */
    public static final ItemEntry<Item> ERLENMEYER_FLASK = REGISTRATE
            .item("erlenmeyer_flask", Item::new)
            .register();

    public static final ItemEntry<Item> TEST_TUBE = REGISTRATE
            .item("test_tube", Item::new)
            .register();

    /**
     * Plain item, kept separate from SYRINGE, which has its own class, a layered model and a stack
     * size of 1.
     */
    public static final ItemEntry<Item> EMPTY_SYRINGE = REGISTRATE
            .item("empty_syringe", Item::new)
            .register();

    /**
     * Plain container item, distinct from SYRUP, the finished medicine that uses SyrupItem and
     * stacks to 1.
     */
    public static final ItemEntry<Item> SYRUP_BOTTLE = REGISTRATE
            .item("syrup_bottle", Item::new)
            .register();

    /**
     * Plain lab item with default properties and model.
     */
    public static final ItemEntry<Item> PETRI_DISH = REGISTRATE
            .item("petri_dish", Item::new)
            .register();

    // ── Molecular fragments ───────────────────────────────────────────────────────
    // Fragment names double as registry IDs for plain items.

    public static final List<String> FRAGMENT_NAMES = List.of(
            "methyl_group",
            "hydroxyl_group",
            "amine_group",
            "carboxyl_group",
            "benzene_ring",
            "beta_lactam_core",
            "opioid_scaffold",
            "stimulant_chain",
            "steroid_backbone",
            "halide_group",
            "ester_link",
            "amide_link",
            "salicylate_core",
            "xanthine_core",
            "indole_ring",
            "sulfonamide_group",
            "phosphate_group",
            "peptide_chain"
    );

    /** All fragment items, keyed by name. */
    public static final Map<String, ItemEntry<Item>> FRAGMENTS = new LinkedHashMap<>();

    static {
        // Depends on FRAGMENTS being declared and initialized above, because static initializers
        // execute in source order.
        for (String name : FRAGMENT_NAMES) {
            // Each name serves as both the map key and the registry path, so it must be a valid
            // lowercase resource path; a repeated name would replace the earlier map value.
            // LinkedHashMap keeps FRAGMENT_NAMES order when iterated.
            FRAGMENTS.put(name,
                    REGISTRATE.item(name, Item::new).register());
        }
    }

    // ── Powders ───────────────────────────────────────────────────────────────────

    public static final List<String> POWDER_NAMES = List.of(
            "aspirin_powder",
            "caffeine_powder",
            "amoxicillin_powder",
            "paracetamol_powder"
    );

    /**
     * Filled by the static block below in POWDER_NAMES order; COMPOUND_POWDER is registered
     * separately and is not in this map.
     */
    public static final Map<String, ItemEntry<Item>> POWDERS = new LinkedHashMap<>();

    static {
        // Must come after the POWDERS declaration for the same source-order reason as the fragment
        // block.
        for (String name : POWDER_NAMES) {
            // For example, aspirin_powder is registered under that ID and stored under the key
            // aspirin_powder, with default stack size and default model.
            POWDERS.put(name,
                    REGISTRATE.item(name, Item::new).register());
        }
    }

    /**
     * Generic compound powder. Flat item icon layered from powder_base and powder_tint.
     */
    public static final ItemEntry<Item> COMPOUND_POWDER = REGISTRATE
            .item("compound_powder", Item::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/powder_base"),
                    prov.modLoc("item/powder_tint")))
            .register();

    // ── Research / notes ──────────────────────────────────────────────────────────

    public static final ItemEntry<Item> RESEARCH_NOTES = REGISTRATE
            .item("research_notes", Item::new)
            .register();

    // ── Failed output ─────────────────────────────────────────────────────────────

    public static final ItemEntry<FailedSludgeItem> FAILED_SLUDGE = REGISTRATE
            .item("failed_sludge", FailedSludgeItem::new)
            .register();

    // ── Finished medicine containers ──────────────────────────────────────────────

    public static final int PILL_STACK_SIZE = 16;

    /**
     * Pill / tablet — oral consumable.
     * Stacking size 16.
     */
    public static final ItemEntry<PillItem> PILL = REGISTRATE
            .item("pill", PillItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/pill_base"),
                    prov.modLoc("item/pill_tint")))
            .properties(p -> p.stacksTo(PILL_STACK_SIZE))
            .register();

    /**
     * Injectable syringe.
     * Stacking size 1.
     */
    public static final ItemEntry<SyringeItem> SYRINGE = REGISTRATE
            .item("syringe", SyringeItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/syringe_base"),
                    prov.modLoc("item/syringe_tint")))
            .properties(p -> p.stacksTo(1))
            .register();

    /**
     * Syrup bottle — liquid medicine.
     * Stacking size 1.
     */
    public static final ItemEntry<SyrupItem> SYRUP = REGISTRATE
            .item("syrup", SyrupItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/syrup_base"),
                    prov.modLoc("item/syrup_tint")))
            .properties(p -> p.stacksTo(1))
            .register();

    /**
     * The plain empty counterpart of INHALER. The filled inhaler shows inhaler_full once its fill
     * predicate reaches 0.5 and otherwise shows the base with the low tint layer.
     */
    public static final ItemEntry<Item> EMPTY_INHALER = REGISTRATE
            .item("empty_inhaler", Item::new)
            .register();

    /**
     * Metered dose inhaler. The "fill" predicate switches to the full model.
     * Stacking size 1.
     */
    public static final ItemEntry<InhalerItem> INHALER = REGISTRATE
            .item("inhaler", InhalerItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/inhaler_base"),
                    prov.modLoc("item/inhaler_tint_low"))
                    .override()
                    .predicate(CreateBigPharma.asResource("fill"), 0.5f)
                    .model(prov.getExistingFile(prov.modLoc("item/inhaler_full")))
                    .end())
            .properties(p -> p.stacksTo(1))
            .register();

    /**
     * IV drip bag.
     * Stacking size 4.
     */
    public static final ItemEntry<IVBagItem> IV_BAG = REGISTRATE
            .item("iv_bag", IVBagItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/iv_bag_base"),
                    prov.modLoc("item/iv_bag_tint")))
            .properties(p -> p.stacksTo(4))
            .register();

    // ── Herbal medicine ───────────────────────────────────────────────────────────

    /**
     * Herbal salve — topical herbal remedy.
     * Recipe: 1 Feverfew + 1 Valerian Root + 1 Honey Bottle (shapeless, MISC).
     * Each craft yields 2. Stacking size 16.
     */
    public static final ItemEntry<HerbalSalveItem> HERBAL_SALVE = REGISTRATE
            .item("herbal_salve", HerbalSalveItem::new)
            .recipe((ctx, prov) -> ShapelessRecipeBuilder
                    .shapeless(RecipeCategory.MISC, ctx.get(), 2)
                    .requires(PharmaBlocks.FEVERFEW.get())
                    .requires(VALERIAN_ROOT.get())
                    .requires(Items.HONEY_BOTTLE)
                    .unlockedBy("has_feverfew",
                            RegistrateRecipeProvider.has(PharmaBlocks.FEVERFEW.get()))
                    .save(prov))
            .properties(p -> p.stacksTo(16))
            .register();

    // ── Packaging materials ───────────────────────────────────────────────────────

    public static final ItemEntry<Item> PACKAGING_FOIL = REGISTRATE
            .item("packaging_foil", Item::new)
            .register();

    /**
     * Enteric coating.
     * Craft: paper + honeycomb (shapeless), yields 2.
     * Display name: "Enteric Coating".
     */
    public static final ItemEntry<Item> ENTERIC_COATING = REGISTRATE
            .item("enteric_coating", Item::new)
            .lang("Enteric Coating")
            .recipe((ctx, prov) -> ShapelessRecipeBuilder
                    .shapeless(RecipeCategory.MISC, ctx.get(), 2)
                    .requires(Items.PAPER)
                    .requires(Items.HONEYCOMB)
                    .unlockedBy("has_honeycomb", RegistrateRecipeProvider.has(Items.HONEYCOMB))
                    .save(prov))
            .register();

    // ── Packaging containers ──────────────────────────────────────────────────────

    /**
     * Blister pack. The "fill" model predicate shows the pill count visually.
     * Stacking size 16.
     */
    public static final ItemEntry<BlisterPackItem> BLISTER_PACK = REGISTRATE
            .item("blister_pack", BlisterPackItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/blister_pack_base"),
                    prov.modLoc("item/blister_pack_tint_1"))
                    .override()
                    .predicate(CreateBigPharma.asResource("fill"), 0.5f)
                    .model(prov.getExistingFile(prov.modLoc("item/blister_pack_2")))
                    .end()
                    .override()
                    .predicate(CreateBigPharma.asResource("fill"), 0.75f)
                    .model(prov.getExistingFile(prov.modLoc("item/blister_pack_3")))
                    .end()
                    .override()
                    .predicate(CreateBigPharma.asResource("fill"), 1.0f)
                    .model(prov.getExistingFile(prov.modLoc("item/blister_pack_4")))
                    .end())
            .properties(p -> p.stacksTo(16))
            .register();

    /**
     * Pill bottle.
     * Stacking 16.
     */
    public static final ItemEntry<PillBottleItem> PILL_BOTTLE = REGISTRATE
            .item("pill_bottle", PillBottleItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/pill_bottle_base"),
                    prov.modLoc("item/pill_bottle_tint")))
            .properties(p -> p.stacksTo(16))
            .register();

    // ── Patches ───────────────────────────────────────────────────────────────────

    /**
     * Medicated patch.
     * Stacking size 16.
     */
    public static final ItemEntry<PatchItem> PATCH = REGISTRATE
            .item("patch", PatchItem::new)
            .model((ctx, prov) -> prov.generated(ctx,
                    prov.modLoc("item/patch_base"),
                    prov.modLoc("item/patch_tint")))
            .properties(p -> p.stacksTo(16))
            .register();

    // ── Lab armor ─────────────────────────────────────────────────────────────────

    public static final ItemEntry<ArmorItem> LAB_GOGGLES = REGISTRATE
            .item("lab_goggles",
                    p -> new ArmorItem(
                            PharmaArmorMaterials.LAB,
                            ArmorItem.Type.HELMET,
                            p.durability(
                                    ArmorItem.Type.HELMET.getDurability(12))))
            .register();

    /**
     * ArmorItem.Type.getDurability multiplies a per-slot base by the given 12: for the chestplate
     * that is 16 × 12 = 192, and for LAB_GOGGLES as a helmet it is 11 × 12 = 132.
     */
    public static final ItemEntry<ArmorItem> LAB_COAT = REGISTRATE
            .item("lab_coat",
                    p -> new ArmorItem(
                            PharmaArmorMaterials.LAB,
                            ArmorItem.Type.CHESTPLATE,
                            p.durability(
                                    ArmorItem.Type.CHESTPLATE.getDurability(12))))
            .register();

    /**
     * The boots slot base of 13 gives 13 × 12 = 156 durability; all four lab pieces share
     * PharmaArmorMaterials.LAB for protection values.
     */
    public static final ItemEntry<ArmorItem> LAB_BOOTS = REGISTRATE
            .item("lab_boots",
                    p -> new ArmorItem(
                            PharmaArmorMaterials.LAB,
                            ArmorItem.Type.BOOTS,
                            p.durability(
                                    ArmorItem.Type.BOOTS.getDurability(12))))
            .register();

    /**
     * Registered with the leggings type, so it equips in the leg slot and gets 15 × 12 = 180
     * durability.
     */
    public static final ItemEntry<ArmorItem> LAB_GLOVES = REGISTRATE
            .item("lab_gloves",
                    p -> new ArmorItem(
                            PharmaArmorMaterials.LAB,
                            ArmorItem.Type.LEGGINGS,
                            p.durability(
                                    ArmorItem.Type.LEGGINGS.getDurability(12))))
            .register();

    // ── Forces class initialisation — registers all items above ──────────────────
    public static void register() {}
}
