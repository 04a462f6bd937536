// Stand-in for Ponder's PonderIndex: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;

/** Keeps the plugins, storyboards (per component id) and tags; addPlugin registers a plugin's scenes and tags. */
public final class PonderIndex {
    public record StoryBoard(String modId, ResourceLocation component, ResourceLocation schematic, PonderStoryBoard board) {
        /** Runs the storyboard against a fresh recording SceneBuilder. */
        public SceneBuilder build() {
            SceneBuilder scene = new SceneBuilder();
            board.program(scene, new SceneBuildingUtil());
            return scene;
        }
    }

    public static final class Tag {
        public final ResourceLocation id;
        public String title;
        public String description;
        public ResourceLocation icon;
        public boolean inIndex;
        public boolean registered;
        private final List<ResourceLocation> components = new ArrayList<>();

        Tag(ResourceLocation id) {
            this.id = id;
        }

        public List<ResourceLocation> components() { return components; }
    }

    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final List<StoryBoard> STORY_BOARDS = new ArrayList<>();
    private static final Map<ResourceLocation, Tag> TAGS = new LinkedHashMap<>();

    public static synchronized void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
        // This stub runs the plugin's scene and tag registration at once, inside addPlugin, unlike
        // Ponder, which only keeps the plugin here and registers its scenes and tags later, when
        // it loads its index.
        plugin.registerScenes(new PonderSceneRegistrationHelper<>(plugin.getModId(), Function.identity()));
        plugin.registerTags(new PonderTagRegistrationHelper<>(plugin.getModId(), Function.identity()));
    }

    public static void addStoryBoard(StoryBoard board) { STORY_BOARDS.add(board); }

    /** The tag with this id, created on first use. */
    public static Tag tag(ResourceLocation id) { return TAGS.computeIfAbsent(id, Tag::new); }

    public static List<PonderPlugin> plugins() { return PLUGINS; }

    public static List<StoryBoard> storyBoards() { return STORY_BOARDS; }

    public static List<StoryBoard> storyBoardsFor(ResourceLocation component) {
        return STORY_BOARDS.stream().filter(b -> b.component().equals(component)).toList();
    }

    public static Map<ResourceLocation, Tag> tags() { return TAGS; }

    private PonderIndex() {}
}
