// Stand-in for Ponder's PonderTagRegistrationHelper: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

/** Registers Ponder tags in PonderIndex and adds components (keyed through the key function) to them. */
public class PonderTagRegistrationHelper<T> {
    private final String modId;
    private final Function<T, ResourceLocation> keyFunction;

    public PonderTagRegistrationHelper(String modId, Function<T, ResourceLocation> keyFunction) {
        this.modId = modId;
        this.keyFunction = keyFunction;
    }

    public <S> PonderTagRegistrationHelper<S> withKeyFunction(Function<S, T> keyGen) {
        return new PonderTagRegistrationHelper<>(modId, keyGen.andThen(keyFunction));
    }

    public TagBuilder registerTag(ResourceLocation location) {
        return new TagBuilder(location);
    }

    public TagAdder addToTag(ResourceLocation tag) {
        return new TagAdder(tag);
    }

    public class TagAdder {
        private final ResourceLocation tag;

        TagAdder(ResourceLocation tag) {
            this.tag = tag;
        }

        public TagAdder add(T component) {
            PonderIndex.tag(tag).components().add(keyFunction.apply(component));
            return this;
        }
    }

    public static class TagBuilder {
        private final ResourceLocation id;
        private String title;
        private String description;
        private ResourceLocation icon;
        private boolean addToIndex;

        TagBuilder(ResourceLocation id) {
            this.id = id;
        }

        public TagBuilder title(String title) { this.title = title; return this; }
        public TagBuilder description(String description) { this.description = description; return this; }
        public TagBuilder icon(ResourceLocation icon) { this.icon = icon; return this; }
        public TagBuilder addToIndex() { this.addToIndex = true; return this; }

        public void register() {
            PonderIndex.Tag tag = PonderIndex.tag(id);
            tag.title = title;
            tag.description = description;
            tag.icon = icon;
            tag.inIndex = addToIndex;
            tag.registered = true;
        }
    }
}
