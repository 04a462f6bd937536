/*
 * Builds the Chemist's Handbook as a vanilla written book whose pages are assembled from styled
 * chat components. create() lays out the fixed chapters in reading order and splices in two
 * generated tables, which list each fragment from FragmentInfo with its pretty name and source.
 * The page helpers turn each group of lines into one page component by joining the lines with
 * newlines. Each page is wrapped as pass-through filterable text, so filtered and unfiltered
 * readers see the same words.
 */
package com.belbetra.createbigpharma.content;

import com.belbetra.createbigpharma.research.FragmentInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Builds the Chemist's Handbook — a vanilla written book that doubles as the
 * in-game guide to the whole mod. Built from live data ({@link FragmentInfo}) so
 * the fragment tables are always accurate; the surrounding prose teaches the
 * extract → analyze → synthesize → press loop.
 */
public final class HandbookFactory {

    /**
     * Used twice: as the book's title metadata and as the styled heading on the first page.
     */
    public static final String TITLE = "Chemist's Handbook";
    public static final String AUTHOR = "Create: Big Pharma";

    /**
     * Builds a new stack on every call; pages are appended to one list in order, so the order of
     * the calls below is the order of pages in the book.
     */
    public static ItemStack create() {
        // Each page is wrapped in Filterable because WrittenBookContent stores pages that way.
        List<Filterable<Component>> pages = new ArrayList<>();

        page(pages,
                title(TITLE),
                "",
                "Welcome to the lab. This book is your guide to researching and producing medicine.",
                "",
                "Turn the page to begin.");

        page(pages, heading("1. The Loop"),
                "EXTRACT raw materials into Fragments.",
                "",
                "SYNTHESIZE 1 core + 2 modifier fragments into a compound.",
                "",
                "PRESS the compound powder into Pills.",
                "",
                "ANALYZE fragments to learn what they do.");

        page(pages, heading("2. The Extractor"),
                "Every fragment is MADE in the Extractor from a raw material.",
                "",
                "Give it rotational force, drop the material in, and collect the fragment.",
                "",
                "The next pages list every source.");

        page(pages, heading("3. Core Scaffolds"),
                "A core sets a compound's family. You need ONE per synthesis.");
        // The core table's pages come straight after the chapter 3 page; if no fragment matches,
        // no table page is added.
        addFragmentTable(pages, true);

        page(pages, heading("4. Modifier Groups"),
                "Modifiers tune strength, speed and side effects. Use TWO per synthesis.");
        // Passing false picks every fragment whose core flag is false, so each fragment in ORDERED
        // appears in exactly one of the two tables.
        addFragmentTable(pages, false);

        page(pages, heading("5. Synthesis"),
                "In the Synthesis Chamber, load:",
                "- ONE core scaffold",
                "- TWO modifier groups",
                "- Reagent Solvent",
                "",
                "A sound mix makes a compound. Nonsense makes Failed Sludge.");

        page(pages, heading("6. Solvent"),
                "Solvent is the fluid synthesis needs.",
                "",
                "Ferment Sugar + Wheat + Water into Mash in the Vat.",
                "",
                "Then boil the Mash in the Distillation Column into Solvent.");

        page(pages, heading("7. Production"),
                "Pill Press: powder + Salt -> Pills.",
                "",
                "Coating Drum: pill + Sugar -> safer pill (half the side effects).",
                "",
                "Packaging: pills+foil -> Blister Pack; powder+inhaler -> Inhaler.");

        page(pages, heading("8. Taking Medicine"),
                "Effects grow with the dose. Too much brings side effects, organ strain, then a blackout.",
                "",
                "Repeated use builds tolerance. Some drugs addict; stopping brings withdrawal.",
                "",
                "Mixing drug families is dangerous. Be careful.");

        page(pages, heading("9. Research"),
                "Analyze a fragment to get Research Notes.",
                "",
                "File notes at the Research Bench to learn the fragment.",
                "",
                "Right-click the bench empty-handed to open your Pharmacopoeia.");

        page(pages, heading("10. Protective Gear"),
                "Lab goggles, coat, gloves and boots each cut side-effect risk; the full set nearly halves it and softens the crash when a dose wears off.",
                "",
                "Failed Sludge is caustic — carry it with lab gloves on.");

        page(pages, heading("11. The Clinic"),
                "Syringes and syrups can be administered to others: right-click a creature (a Deployer works too).",
                "",
                "Sedatives calm hostile mobs. Antibiotics cure zombified villagers. Overdose kills patients just like chemists.");

        // Generation 0 is the vanilla "original" copy tier; the final true marks the pages as
        // already resolved components.
        WrittenBookContent content = new WrittenBookContent(
                Filterable.passThrough(TITLE),
                AUTHOR,
                0,
                pages,
                true);

        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        // The content component is what makes this written book show the pages; a bare
        // WRITTEN_BOOK stack has none.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, content);
        return book;
    }

    /** Appends colored fragment lines (core or modifier), a few per page. */
    private static void addFragmentTable(List<Filterable<Component>> pages, boolean cores) {
        // Walks FragmentInfo.ORDERED so the table follows that fixed order rather than the map's
        // order.
        List<Component> lines = new ArrayList<>();
        for (String path : FragmentInfo.ORDERED) {
            FragmentInfo info = FragmentInfo.ALL.get(path);
            // Keeps only fragments of the requested kind; the cores flag must equal info.core().
            if (info.core() != cores) continue;
            lines.add(Component.literal(FragmentInfo.prettyName(path))
                    .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD));
            lines.add(Component.literal("  from " + info.source())
                    .withStyle(ChatFormatting.DARK_GRAY));
            // Flush once the page would reach 12 lines including the spacer
            if ((lines.size() + 1) % 12 == 0) {
                // Each fragment adds two lines and a spacer follows unless the page is flushed, so
                // sizes after a fragment go 2, 5, 8, 11; at 11 the check (11+1)%12 is 0 and the
                // page is flushed with four fragments and no trailing spacer.
                pages.add(Filterable.passThrough(join(lines)));
                // Starting a fresh list resets the count, so every page gets the same 4-fragment
                // cycle.
                lines = new ArrayList<>();
            } else {
                // The spacer comes only when the page continues, which keeps the flushed page at
                // 11 lines rather than 12.
                lines.add(Component.literal(""));
            }
        }
        // The partial last page may end with a spacer line; with five fragments, for example, the
        // second page holds one entry plus a blank.
        if (!lines.isEmpty()) pages.add(Filterable.passThrough(join(lines)));
    }

    /**
     * Java picks this overload only when every argument is a Component; any String argument sends
     * the call to the Object... version.
     */
    private static void page(List<Filterable<Component>> pages, Component... lines) {
        pages.add(Filterable.passThrough(join(List.of(lines))));
    }

    /**
     * Handles the mixed calls in create(), where styled titles and plain strings share one page.
     */
    private static void page(List<Filterable<Component>> pages, Object... parts) {
        List<Component> lines = new ArrayList<>();
        for (Object part : parts) {
            // Components keep their style; anything else becomes unstyled literal text through
            // String.valueOf.
            lines.add(part instanceof Component c ? c : Component.literal(String.valueOf(part)));
        }
        pages.add(Filterable.passThrough(join(lines)));
    }

    /** Joins lines with newlines into a single page component. */
    private static Component join(List<Component> lines) {
        // Starts from an empty component so an empty list still yields a valid, blank page.
        MutableComponent out = Component.empty();
        for (int i = 0; i < lines.size(); i++) {
            // The newline goes before each line after the first, so the page has no leading or
            // trailing break.
            if (i > 0) out = out.append("\n");
            out = out.append(lines.get(i));
        }
        return out;
    }

    /**
     * Title and heading differ only in colour; both are bold.
     */
    private static Component title(String text) {
        return Component.literal(text).withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD);
    }

    private static Component heading(String text) {
        return Component.literal(text).withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
    }

    private HandbookFactory() {
    }
}
