/*
 * A static catalogue of eighteen chemical fragments, keyed by registry path. Seven are core
 * scaffolds that name a pharmacological family, and eleven are modifiers whose category is the
 * empty string. The map holds the data, the separate list fixes the display order, and prettyName
 * turns a path into a readable title. Nothing here is mutable.
 */
package com.belbetra.createbigpharma.research;

import java.util.List;
import java.util.Map;

/**
 * Atlas content for a chemical fragment: whether it is a core scaffold, which
 * pharmacological family it hints at, what material reveals it, and a short hint.
 * Indexed by the fragment's registry path.
 */
public record FragmentInfo(boolean core, String category, String source, String hint) {

    /**
     * Map.ofEntries makes an immutable map with no defined iteration order. It throws at class
     * initialisation if a key is repeated, so each path may appear only once.
     */
    public static final Map<String, FragmentInfo> ALL = Map.ofEntries(
            Map.entry("salicylate_core", new FragmentInfo(true,
                    "analgesic", "Willow Bark",
                    "A core scaffold for pain relief compounds.")),
            Map.entry("beta_lactam_core", new FragmentInfo(true,
                    "antibiotic", "Penicillium Spores",
                    "The four-membered ring behind the penicillins.")),
            Map.entry("opioid_scaffold", new FragmentInfo(true,
                    "opioid", "Poppy",
                    "Potent analgesia; dangerously habit-forming.")),
            Map.entry("stimulant_chain", new FragmentInfo(true,
                    "stimulant", "Stimweed Leaf",
                    "A phenethylamine backbone; wakes the body up.")),
            Map.entry("steroid_backbone", new FragmentInfo(true,
                    "hormone", "Egg",
                    "Four fused rings that speak to the endocrine system.")),
            Map.entry("xanthine_core", new FragmentInfo(true,
                    "cardiac", "Cocoa Beans",
                    "Caffeine's family; nudges heart and lungs.")),
            Map.entry("indole_ring", new FragmentInfo(true,
                    "psychiatric", "Valerian Root",
                    "Serotonin's cousin; shapes mood and perception.")),

            Map.entry("methyl_group", new FragmentInfo(false, "",
                    "Charcoal", "Small and greasy; slips compounds past the liver.")),
            Map.entry("hydroxyl_group", new FragmentInfo(false, "",
                    "Sugar", "Makes compounds dissolve readily; gentler onset.")),
            Map.entry("amine_group", new FragmentInfo(false, "",
                    "Bone Meal", "Basic nitrogen; sharpens potency.")),
            Map.entry("carboxyl_group", new FragmentInfo(false, "",
                    "Sweet Berries", "Acidic handle; hard on the stomach.")),
            Map.entry("benzene_ring", new FragmentInfo(false, "",
                    "Coal", "Aromatic bulk; extends duration.")),
            Map.entry("halide_group", new FragmentInfo(false, "",
                    "Salt", "Halogen spice; stronger but more toxic.")),
            Map.entry("ester_link", new FragmentInfo(false, "",
                    "Apple", "Breaks down fast; short, clean action.")),
            Map.entry("amide_link", new FragmentInfo(false, "",
                    "Leather", "Sturdy link; long half-life.")),
            Map.entry("sulfonamide_group", new FragmentInfo(false, "",
                    "Sulfur", "Sulfur punch; antibiotic leanings.")),
            Map.entry("phosphate_group", new FragmentInfo(false, "",
                    "Bone", "Energizes uptake; very fast absorption.")),
            Map.entry("peptide_chain", new FragmentInfo(false, "",
                    "Rotten Flesh", "Biologic grade; profound effects, fragile."))
    );

    /** Display order of the fragments. */
    public static final List<String> ORDERED = List.of(
            "salicylate_core", "beta_lactam_core", "opioid_scaffold", "stimulant_chain",
            "steroid_backbone", "xanthine_core", "indole_ring",
            "methyl_group", "hydroxyl_group", "amine_group", "carboxyl_group", "benzene_ring",
            "halide_group", "ester_link", "amide_link", "sulfonamide_group", "phosphate_group",
            "peptide_chain");

    /** The Title Case name of a fragment, derived from its path. */
    public static String prettyName(String path) {
        // Each underscore-separated segment must be non-empty: a leading or doubled underscore, or
        // an empty path, yields an empty segment, and charAt(0) on it throws.
        String[] words = path.split("_");
        StringBuilder out = new StringBuilder();
        for (String word : words) {
            // A space goes only between words, so the result has no leading or trailing blank.
            if (!out.isEmpty()) out.append(' ');
            // Only the first letter of each word is uppercased and the rest is kept as is. For
            // example, "beta_lactam_core" gives "Beta Lactam Core".
            out.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1));
        }
        return out.toString();
    }
}
