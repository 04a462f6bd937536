/*
 * Stores the text for each Ponder scene and the ponder tag's name and description, so that
 * language generation and scene building read the same strings. A static initializer fills an
 * ordered map from scene id to a header, a kinetic flag and styled lines. registerLang writes a
 * header key and numbered text keys for each scene. It numbers the lines through orderedLines,
 * which puts a shared rotation reminder first in every kinetic scene. Any code that reads the text
 * keys must number lines the same way for the indexes to match.
 */
package com.belbetra.createbigpharma.content;

import com.tterrag.registrate.Registrate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Single source for the Ponder scene text, their translation keys, and the shared
 * ponder tag strings. The strings live here so language generation can read them.
 */
public final class PharmaPonderText {

    /**
     * The emphasis only marks how a line should be shown; the lang text is the same for every
     * emphasis.
     */
    public record Line(String text, Emphasis emphasis) {
    }

    public enum Emphasis {
        NONE, GREEN, RED
    }

    /**
     * When kinetic is true, orderedLines adds the ROTATION line before the authored lines.
     */
    public record Scene(String header, boolean kinetic, List<Line> lines) {
    }

    /**
     * Insertion order fixes the order of the lang entries; ids are the key segment after
     * "createbigpharma.ponder.".
     */
    public static final Map<String, Scene> SCENES = new LinkedHashMap<>();

    static {
        // This kinetic scene has three authored lines, so its keys run from text_1 (the rotation
        // note) to text_4.
        scene("extractor", "The Extractor", true,
                plain("Drop a raw material in and it breaks down into a molecular Fragment."),
                green("Willow Bark makes a Salicylate Core; Coal a Benzene Ring; Salt a Halide Group."),
                plain("Fragments are the start of all chemistry. Every material has its own fragment - check tooltips."));

        scene("pill_press", "The Pill Press", true,
                plain("Load Compound Powder and a Salt binder into the input."),
                green("It stamps them into two Pills. This works on ANY compound powder you make."),
                plain("Pipe powder in with funnels and pull the pills out to automate a whole medicine line."));

        scene("fermentation_vat", "The Fermentation Vat", true,
                plain("Pipe Water into the tank and add Penicillium Spores to brew Penicillin Broth."),
                green("Or add Sugar and Wheat to ferment Mash, which the Distillation Column turns into Solvent."),
                plain("The first step of the antibiotic and solvent supply chains."));

        scene("crystallizer", "The Crystallizer", true,
                plain("Pipe a broth into the tank; the Crystallizer dries it into solid Compound Powder."),
                plain("The simple route to powder. The Centrifuge does the same job with better yield."));

        scene("centrifuge", "The Centrifuge", true,
                plain("Spins a broth apart into twice the Compound Powder a Crystallizer would give."),
                plain("It demands more speed to run - the upgrade once your factory has stress to spare."));

        scene("distillation_column", "The Distillation Column", true,
                plain("Pipe Fermented Mash into the tank; it boils and condenses into Reagent Solvent."),
                plain("Solvent is the fluid every synthesis needs. Keep a tank of it near your chamber."));

        scene("coating_drum", "The Coating Drum", true,
                plain("Tumble a Pill with Sugar to sugar-coat it."),
                green("A coated pill keeps its effects but has HALF the side-effect chance."),
                plain("The safe way to take strong or experimental medicine."));

        scene("packaging_machine", "The Packaging Machine", true,
                plain("Two matching Pills plus Foil seal into a stackable Blister Pack."),
                plain("Compound Powder plus an Empty Inhaler makes a charged Inhaler."),
                plain("Powder plus Foil and a Glass Vial makes an IV Bag for the IV Stand."));

        scene("analyzer", "The Analyzer", true,
                plain("Feed it a single molecular fragment and spin it up."),
                plain("It writes Research Notes describing what that fragment does."),
                green("File the notes at a Research Bench to permanently learn the fragment."));

        scene("synthesis_chamber", "The Synthesis Chamber", true,
                plain("Load ONE core scaffold, TWO modifier groups, and Reagent Solvent."),
                green("A sound recipe crystallizes into a compound - a real medicine, or something new."),
                red("A senseless mix cooks into Failed Sludge. Analyze fragments first, then experiment."));

        // The only scene marked not kinetic, so its three lines keep the keys text_1 to text_3
        // with no rotation note.
        scene("research_bench", "The Research Bench", false,
                plain("Right-click with Research Notes to file them and learn a fragment."),
                green("Right-click empty-handed to open your Pharmacopoeia."),
                plain("The codex lists every compound you've discovered, with its effects, risks and limits."));
    }

    private static void scene(String id, String header, boolean kinetic, Line... lines) {
        // List.of stores an unmodifiable list and rejects null lines; reusing an id replaces the
        // earlier scene.
        SCENES.put(id, new Scene(header, kinetic, List.of(lines)));
    }

    private static Line plain(String t) {
        return new Line(t, Emphasis.NONE);
    }

    private static Line green(String t) {
        return new Line(t, Emphasis.GREEN);
    }

    private static Line red(String t) {
        return new Line(t, Emphasis.RED);
    }

    /**
     * Adds the ponder tag name and every scene's header + line text as raw lang entries.
     * The keys are built from scene ids centrally.
     */
    public static void registerLang(Registrate registrate) {
        // The tag's name and description keys sit outside the scene loop and are written once,
        // whatever the scenes are.
        registrate.addRawLang("createbigpharma.ponder.tag.pharmaceuticals", TAG_TITLE);
        registrate.addRawLang("createbigpharma.ponder.tag.pharmaceuticals.description",
                TAG_DESCRIPTION);
        for (Map.Entry<String, Scene> entry : SCENES.entrySet()) {
            String id = entry.getKey();
            Scene scene = entry.getValue();
            registrate.addRawLang("createbigpharma.ponder." + id + ".header", scene.header());
            // Uses the display order, not scene.lines(), so the numbering includes the added
            // rotation line.
            List<Line> lines = orderedLines(scene);
            for (int i = 0; i < lines.size(); i++) {
                // Numbering starts at 1, so the first line of orderedLines gets the key text_1.
                registrate.addRawLang("createbigpharma.ponder." + id + ".text_" + (i + 1), lines.get(i).text());
            }
        }
    }

    /**
     * The display order of a scene's lines: a shared rotation note is prepended to every
     * kinetic machine, so the repeated rule lives in one place instead of every scene.
     */
    public static List<Line> orderedLines(Scene scene) {
        // Builds a new list on every call, so callers may change it without touching the stored
        // scene.
        List<Line> ordered = new ArrayList<>();
        if (scene.kinetic()) {
            // The rotation note is always shown red and always comes first, ahead of the scene's
            // own lines.
            ordered.add(red(ROTATION));
        }
        ordered.addAll(scene.lines());
        return ordered;
    }

    /**
     * This and the two tag strings are compile-time constants, so it does not matter that they are
     * declared after the static block that fills SCENES.
     */
    public static final String ROTATION = "Like any Create machine, it needs rotational force on the shaft. Faster = quicker.";

    /**
     * Written as the tag name under createbigpharma.ponder.tag.pharmaceuticals.
     */
    public static final String TAG_TITLE = "Create: Big Pharma";

    public static final String TAG_DESCRIPTION = "Research, synthesize and mass-produce medications";

    private PharmaPonderText() {
    }
}
