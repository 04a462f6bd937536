/*
 * Keeps a mutable list of dose entries, one per administration, each tracking the amount left in
 * the gut and in plasma. The fields gut, plasma and peak are public and non-final, so code outside
 * this class advances them in place. CODEC stores the whole ledger as a plain list of entries, and
 * plasmaOf adds up the current plasma of one compound across all of its doses.
 */
package com.belbetra.createbigpharma.pharma;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * The body's pharmacokinetic ledger -- every administered dose is kept as
 * its own entry with its remaining quantity.
 */
public class PharmaDoses {
    /**
     * One administration's remaining quantity in the gut and in plasma,
     * together with its dose form, purity and release factor.
     */
    public static class DoseEntry {
        /**
         * Entries stored without purity or release decode with 1 for each.
         */
        public static final Codec<DoseEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.CODEC.fieldOf("compound").forGetter(d -> d.compound),
                Codec.FLOAT.fieldOf("gut").forGetter(d -> d.gut),
                Codec.FLOAT.fieldOf("plasma").forGetter(d -> d.plasma),
                Codec.FLOAT.fieldOf("peak").forGetter(d -> d.peak),
                DoseForm.CODEC.fieldOf("form").forGetter(d -> d.form),
                Codec.FLOAT.optionalFieldOf("purity", 1f).forGetter(d -> d.purity),
                Codec.FLOAT.optionalFieldOf("release", 1f).forGetter(d -> d.release)
        ).apply(i, DoseEntry::new));

        public final ResourceLocation compound;
        /**
         * gut, plasma and peak change in place over time, while compound, form, purity and release
         * are fixed at creation.
         */
        public float gut;
        public float plasma;
        public float peak;
        public final DoseForm form;
        public final float purity;
        public final float release;

        /**
         * Shorter constructors default purity and release to 1.
         */
        public DoseEntry(ResourceLocation compound, float gut, float plasma, float peak, DoseForm form) {
            this(compound, gut, plasma, peak, form, 1f, 1f);
        }

        public DoseEntry(ResourceLocation compound, float gut, float plasma, float peak, DoseForm form, float purity) {
            this(compound, gut, plasma, peak, form, purity, 1f);
        }

        public DoseEntry(ResourceLocation compound, float gut, float plasma, float peak, DoseForm form, float purity, float release) {
            this.compound = compound;
            this.gut = gut;
            this.plasma = plasma;
            this.peak = peak;
            this.form = form;
            this.purity = purity;
            this.release = release;
        }

        public boolean isSpent() {
            // The peak is ignored here. Example: gut 0.01 plus plasma 0.009 gives 0.019, so the
            // entry counts as spent.
            return gut + plasma < 0.02f;
        }
    }

    /**
     * Decoding goes through the copying constructor, while encoding reads the live list directly.
     */
    public static final Codec<PharmaDoses> CODEC = DoseEntry.CODEC.listOf()
            .xmap(PharmaDoses::new, d -> d.entries);

    private final List<DoseEntry> entries;

    public PharmaDoses() {
        this(new ArrayList<>());
    }

    public PharmaDoses(List<DoseEntry> entries) {
        // Copies into an ArrayList, so add works even when the given list, such as a decoded one,
        // is immutable.
        this.entries = new ArrayList<>(entries);
    }

    /**
     * Returns the live list, not a copy, so callers' removals or additions change the ledger
     * itself.
     */
    public List<DoseEntry> entries() {
        return entries;
    }

    public void add(DoseEntry entry) {
        entries.add(entry);
    }

    /**
     * Repeated doses of one compound stack. Entries at 0.6 and 0.4 give 1.0, and a compound with
     * no entries gives 0.
     */
    public float plasmaOf(ResourceLocation compound) {
        float total = 0f;
        for (DoseEntry e : entries) {
            if (e.compound.equals(compound)) {
                total += e.plasma;
            }
        }
        return total;
    }

    /**
     * Spent entries still count, so this is true only once they have been removed from the list.
     */
    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
