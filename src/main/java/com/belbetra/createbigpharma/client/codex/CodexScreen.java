/*
 * Shows a paged list of the compounds the client has discovered, four to a page, inside a fixed
 * 260 by 200 panel centred on the screen. init rebuilds the entry list from the level's compound
 * registry, keeping those that ClientResearchData marks discovered and sorting them by category
 * and then display name, and then places the two page buttons. flip and updateButtons both rely on
 * the same maxPage bound, so the page index and the buttons' enabled state stay consistent.
 * renderBackground draws the panel beneath the widgets, and render draws the header, the current
 * page's entries through renderEntry, and the page label.
 */
package com.belbetra.createbigpharma.client.codex;

import com.belbetra.createbigpharma.network.ClientResearchData;
import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.belbetra.createbigpharma.research.FragmentInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** The in-universe Pharmacopoeia — a paged codex of every discovered compound. */
public class CodexScreen extends Screen {
    private static final int PANEL_WIDTH = 260;
    private static final int PANEL_HEIGHT = 200;
    private static final int ENTRIES_PER_PAGE = 4;

    /**
     * Pairs a registry id with its compound definition so sorting and rendering need no further
     * registry lookups.
     */
    private record Entry(ResourceLocation id, Compound def) {}

    private final List<Entry> entries = new ArrayList<>();
    private int page;
    private Button prevButton;
    private Button nextButton;

    public CodexScreen() {
        super(Component.literal("Pharmacopoeia"));
    }

    @Override
    protected void init() {
        // init runs again whenever the screen is resized, so the list is cleared before refilling
        // to avoid duplicate entries.
        entries.clear();
        ClientLevel level = minecraft.level;
        // With no client level the list stays empty, and render shows the "Nothing discovered yet"
        // text instead of pages.
        if (level != null) {
            Registry<Compound> registry =
                    level.registryAccess().registryOrThrow(PharmaRegistries.COMPOUND);
            // Ordering by category and then displayName keeps each category together on
            // consecutive pages.
            registry.entrySet().stream()
                    .filter(e -> ClientResearchData.isCompoundDiscovered(e.getKey().location()))
                    .map(e -> new Entry(e.getKey().location(), e.getValue()))
                    .sorted(Comparator.comparing((Entry e) -> e.def().category())
                            .thenComparing(e -> e.def().displayName()))
                    .forEach(entries::add);
        }

        // Integer halving centres the panel; for example, a 427 by 240 scaled screen gives left 83
        // and top 20.
        int left = (width - PANEL_WIDTH) / 2;
        int top = (height - PANEL_HEIGHT) / 2;
        // Both buttons are 20 by 16 and sit 24 px above the panel's bottom edge; the next button's
        // x of PANEL_WIDTH minus 28 leaves its right edge 8 px from the panel side, mirroring the
        // previous button.
        prevButton = addRenderableWidget(
                Button.builder(Component.literal("<"), b -> flip(-1))
                        .bounds(left + 8, top + PANEL_HEIGHT - 24, 20, 16)
                        .build());
        nextButton = addRenderableWidget(
                Button.builder(Component.literal(">"), b -> flip(1))
                        .bounds(left + PANEL_WIDTH - 28, top + PANEL_HEIGHT - 24, 20, 16)
                        .build());
        // Must run after both buttons are assigned, because updateButtons dereferences them.
        updateButtons();
    }

    private void flip(int delta) {
        // Clamps to 0..maxPage, so even a click on a button in a stale state cannot leave the
        // valid range.
        page = Math.max(0, Math.min(maxPage(), page + delta));
        updateButtons();
    }

    private int maxPage() {
        // Zero-based index of the last page: 4 entries give 0, 5 give 1, and 9 give 2. An empty
        // list gives (-1)/4 = 0 under Java's truncating division, and the max keeps the floor at
        // 0.
        return Math.max(0, (entries.size() - 1) / ENTRIES_PER_PAGE);
    }

    private void updateButtons() {
        prevButton.active = page > 0;
        nextButton.active = page < maxPage();
    }

    /**
     * The frame is drawn here rather than in render so that it lies under the buttons drawn by
     * super.render.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        int left = (width - PANEL_WIDTH) / 2;
        int top = (height - PANEL_HEIGHT) / 2;

        // Panel frame, under the page buttons
        g.fill(left - 2, top - 2, left + PANEL_WIDTH + 2, top + PANEL_HEIGHT + 2, 0xFF2B2B33);
        // The light body is inset 2 px inside the dark border, and an 18 px teal title strip is
        // then drawn across its top.
        g.fill(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xF0EDEFF2);
        g.fill(left, top, left + PANEL_WIDTH, top + 18, 0xFF7FB8B0);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        int left = (width - PANEL_WIDTH) / 2;
        int top = (height - PANEL_HEIGHT) / 2;

        g.drawString(font, "Pharmacopoeia", left + 8, top + 5, 0xFF20302E, false);
        // Header summary, right-aligned 8 px from the panel's right edge by subtracting its
        // measured font width.
        String stats = entries.size() + " compounds  |  "
                + ClientResearchData.fragments().size() + "/" + FragmentInfo.ALL.size() + " fragments";
        g.drawString(font, stats, left + PANEL_WIDTH - 8 - font.width(stats), top + 5, 0xFF20302E, false);

        if (entries.isEmpty()) {
            g.drawString(font, "Nothing discovered yet.", left + 12, top + 34, 0xFF6A6D66, false);
            g.drawString(font, "Synthesize a compound or press a pill", left + 12, top + 46, 0xFF9AA1AC, false);
            g.drawString(font, "to begin the pharmacopoeia.", left + 12, top + 56, 0xFF9AA1AC, false);
        } else {
            // Entries start 24 px down, just under the 18 px title strip. Each renderEntry call
            // returns the next y, 34 px lower, so four entries span 136 px.
            int y = top + 24;
            int start = page * ENTRIES_PER_PAGE;
            // The last page may be partial; for example, with 6 entries on page 1, i runs over 4
            // and 5 only.
            for (int i = start; i < Math.min(entries.size(), start + ENTRIES_PER_PAGE); i++) {
                y = renderEntry(g, entries.get(i), left + 8, y);
            }
            // Shown one-based, so page 0 of 6 entries reads "1 / 2".
            String pageLabel = (page + 1) + " / " + (maxPage() + 1);
            g.drawString(font, pageLabel, left + (PANEL_WIDTH - font.width(pageLabel)) / 2, top + PANEL_HEIGHT - 20,
                    0xFF6A6D66, false);
        }
    }

    private int renderEntry(GuiGraphics g, Entry entry, int x, int y) {
        // Forces full alpha onto the compound's RGB, so a colour value with an empty top byte
        // still draws opaque.
        int color = 0xFF000000 | entry.def().color();
        g.fill(x, y + 1, x + 8, y + 9, color);
        // A translucent white square inset by 1 px lightens the swatch's interior and leaves a
        // solid coloured border.
        g.fill(x + 1, y + 2, x + 7, y + 8, 0x40FFFFFF);
        g.drawString(font, entry.def().displayName(), x + 12, y + 1, 0xFF20302E, false);
        String category = entry.def().category();
        // Because x is left plus 8, this right-aligns the category so that it ends at left plus
        // PANEL_WIDTH minus 16.
        g.drawString(font, category, x + PANEL_WIDTH - 16 - font.width(category) - 8, y + 1, 0xFF8A6841, false);

        StringBuilder effects = new StringBuilder();
        // Translated effect names are joined with commas, and an empty list prints "none".
        for (Compound.EffectSpec spec : entry.def().effects()) {
            if (!effects.isEmpty()) effects.append(", ");
            effects.append(Component.translatable(spec.effect().value().getDescriptionId()).getString());
        }
        g.drawString(font, "+ " + (effects.isEmpty() ? "none" : effects),
                x + 12, y + 11, 0xFF41756B, false);

        StringBuilder sides = new StringBuilder();
        for (Compound.SideEffectSpec spec : entry.def().sideEffects()) {
            if (!sides.isEmpty()) sides.append(", ");
            sides.append(Component.translatable(spec.effect().value().getDescriptionId()).getString());
        }
        // The overdose threshold is shown with one decimal, so 2.5 becomes "OD >2.5".
        // String.format uses the default locale, so the decimal separator can vary.
        String risk = "- " + (sides.isEmpty() ? "well tolerated" : sides)
                + "  |  OD >" + String.format("%.1f", entry.def().overdoseThreshold());
        // The line is trimmed to PANEL_WIDTH minus 24 px so a long side-effect list stays inside
        // the panel.
        g.drawString(font, font.plainSubstrByWidth(risk, PANEL_WIDTH - 24), x + 12, y + 21, 0xFF93302A, false);
        return y + 34;
    }

    /**
     * Returning false keeps a single-player game running while the codex is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
