/*
 * Holds a short tooltip and a long info text for each listed item id, keyed by the item's registry
 * path. A static initializer fills an insertion-ordered map through add(), which derives each
 * entry's translation key from the path. registerLang turns every entry into two raw language
 * entries during data generation. tooltip() and info() then hand out translatable components that
 * point at those same keys, so the text shown in game is whatever registerLang wrote.
 */
package com.belbetra.createbigpharma.content;

import com.tterrag.registrate.Registrate;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * Registry of short item descriptions and long JEI-info texts for the mod's
 * items. A single source drives both the tooltip and the in-game info screen, so
 * the two stay in sync as entries are added.
 */
public final class PharmaGuide {

    /**
     * The key is the shared prefix for both lang entries; ".tooltip" and ".info" are appended to
     * it wherever the text is written or looked up.
     */
    public record Entry(String key, String tooltip, String info) {
    }

    /**
     * LinkedHashMap keeps the order of the add() calls, so the lang entries come out in the same
     * order every run; adding an id a second time replaces its entry and keeps its first position.
     */
    public static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

    static {
        // --- Machines -----------------------------------------------------
        add("compound_powder", "Raw medicine, ready to press",
                "Compound Powder is pure, dosed medication. Press it with Salt in a Pill Press to make Pills, or load it into the Packaging Machine to fill Inhalers and IV Bags. Every compound carries its own colour, name and effects — the powder just holds them until you shape it.");
        // For example, this entry gets the key createbigpharma.guide.extractor, which becomes the
        // lang keys createbigpharma.guide.extractor.tooltip and
        // createbigpharma.guide.extractor.info.
        add("extractor", "Extracts fragments from raw materials",
                "The Extractor is where the whole mod begins: it breaks a raw material down into a molecular Fragment. Willow Bark gives a Salicylate Core; Coal gives a Benzene Ring; Salt gives a Halide Group, and so on. Drop a material in, give it a shaft, and collect the fragment. Every fragment has its own source — check a fragment's tooltip, or the Chemist's Handbook, for the full list. This is how you make fragments.");
        add("fermentation_vat", "Brews cultures and mash from water",
                "The Fermentation Vat needs rotational force from a shaft. Pipe Water into its tank and drop in Penicillium Spores to brew Penicillin Broth; or add Sugar and Wheat to ferment Mash. Faster rotation brews faster.");
        add("crystallizer", "Turns broth into powder",
                "The Crystallizer slowly dries a fluid down into solid Compound Powder. Pipe Penicillin Broth into its tank and give it a shaft. It is the simple route; the Centrifuge does the same job with better yield.");
        add("centrifuge", "Spins broth into powder, higher yield",
                "The Centrifuge separates a broth into twice the Compound Powder the Crystallizer would give. It needs more rotational speed to run — worth it once your factory is producing surplus stress.");
        add("distillation_column", "Distills mash into solvent",
                "The Distillation Column boils Fermented Mash and condenses the vapour into Reagent Solvent — the fluid every synthesis needs. Pipe Mash in, give it a shaft, and collect Solvent from the output tank.");
        add("pill_press", "Stamps powder into pills",
                "The Pill Press stamps Compound Powder plus a Salt binder into two Pills. It works on ANY compound powder, including ones you just invented, so it is the last step of almost every medicine line. Higher RPM presses faster.");
        add("coating_drum", "Sugar-coats pills for safety",
                "The Coating Drum tumbles a Pill with Sugar to sugar-coat it. A coated pill keeps the same effects but has HALF the chance of side effects — the safe way to take strong medicine. Coated pills stack with uncoated ones of the same drug only if both are coated.");
        add("packaging_machine", "Seals packs, inhalers and IV bags",
                "The Packaging Machine has three jobs: two matching Pills plus Foil make a Blister Pack (denser storage); Compound Powder plus an Empty Inhaler makes a charged Inhaler; and Powder plus Foil and a Glass Vial makes an IV Bag for the IV Stand.");
        add("analyzer", "Studies fragments into research notes",
                "Feed the Analyzer a single molecular fragment and spin it up. It writes Research Notes describing what that fragment does. File the notes at a Research Bench to permanently learn the fragment's role.");
        add("synthesis_chamber", "Invents new compounds",
                "The Synthesis Chamber is where chemistry happens. Load ONE core scaffold fragment, TWO modifier-group fragments, and Reagent Solvent, then spin it. A sound combination crystallizes into a compound — sometimes a real medicine, sometimes something brand new. A senseless mix cooks into Failed Sludge, so take notes and experiment.");
        add("research_bench", "Your pharmacopoeia and note filing",
                "Right-click the Research Bench with Research Notes to file them and learn a fragment. Right-click it empty-handed to open your Pharmacopoeia — the codex of every compound you have discovered, with its effects, risks and overdose limits.");
        add("iv_stand", "Passive area medicine station",
                "Place an IV Stand, then right-click it with an IV Bag to hang it. Anyone standing within three blocks receives a slow drip of that compound until the bag runs dry. Right-click empty-handed to take the bag back.");

        // --- Fragments & medicines ---------------------------------------------
        add("salicylate_core", "Core scaffold — pain relief family",
                "A CORE scaffold. In the Synthesis Chamber, the core decides a compound's family — this one makes analgesics (painkillers). Combine one core with two modifier groups and Solvent to synthesize.");
        // This id follows the same rule as the others: a tooltip or info lookup finds it only when
        // it is called with exactly this path.
        add("compound_fragments", "Molecular building blocks",
                "Fragments are made in the EXTRACTOR from raw materials — each fragment has its own source (shown on its tooltip). They come in two kinds. CORE scaffolds (Salicylate, Beta-Lactam, Opioid, Stimulant, Steroid, Xanthine, Indole) set a compound's family. MODIFIER groups (Methyl, Hydroxyl, Amine, and the rest) tune its strength, speed, duration and side effects. Analyze fragments in the Analyzer to learn what each does, then combine 1 core + 2 modifiers + Solvent in the Synthesis Chamber.");
        add("pill", "Slow, steady dose",
                "Medicine comes in forms that absorb at different speeds. Pills are slow and steady. Syrups are a little faster. Syringes hit almost instantly but are single-use. Inhalers give quick half-doses over several puffs. Effects build with the dose; overdo it and side effects, then organ strain, then a blackout follow. Tolerance grows with repeated use, and some drugs cause addiction and withdrawal.");
        add("failed_sludge", "A synthesis gone wrong",
                "Failed Sludge is what the Synthesis Chamber makes from a combination that isn't real chemistry. It has no use except as a reminder to analyze your fragments first. Not every mix works — that's the game.");
        add("iv_bag", "Hangs on an IV Stand",
                "An IV Bag holds a compound dissolved for slow infusion. Hang it on an IV Stand and it drips into nearby players over time. Make one in the Packaging Machine from Compound Powder, Foil and a Glass Vial.");
        add("blister_pack", "Foil-sealed pills",
                "A Blister Pack seals pills for dense, tidy storage. Right-click to pop a single pill out. Make one in the Packaging Machine from two matching Pills and a sheet of Foil.");
    }

    /**
     * The itemPath must match the path that callers later pass to tooltip() or info(); a mismatch
     * silently yields an empty component.
     */
    private static void add(String itemPath, String tooltip, String info) {
        // The namespace prefix keeps these keys apart from the ponder and tooltip keys that other
        // code registers.
        ENTRIES.put(itemPath, new Entry("createbigpharma.guide." + itemPath, tooltip, info));
    }

    /** Adds the description and info lang entries. */
    public static void registerLang(Registrate registrate) {
        // Writes two entries per item, so the number of lang lines is twice the map size, plus one
        // extra for the JEI hint.
        for (Entry e : ENTRIES.values()) {
            registrate.addRawLang(e.key() + ".tooltip", e.tooltip());
            registrate.addRawLang(e.key() + ".info", e.info());
        }
        // A standalone key with no entry behind it, so it is never returned by tooltip() or
        // info().
        registrate.addRawLang("createbigpharma.tooltip.see_jei", "See JEI (recipe book) for full details");
    }

    /** @return the short tooltip description, or an empty component if unknown. */
    public static Component tooltip(String itemPath) {
        // Looks up by exact path; null or an unlisted path falls through to the empty result.
        Entry e = ENTRIES.get(itemPath);
        // Returns a translatable component rather than the raw string, so the client resolves it
        // from the language file that registerLang filled.
        return e == null ? Component.empty() : Component.translatable(e.key() + ".tooltip");
    }

    /** @return the long JEI info text, or an empty component if unknown. */
    public static Component info(String itemPath) {
        Entry e = ENTRIES.get(itemPath);
        // Same lookup as tooltip(), with the ".info" suffix.
        return e == null ? Component.empty() : Component.translatable(e.key() + ".info");
    }

    private PharmaGuide() {
    }
}
