// Stand-in for Minecraft's BuiltInRegistries: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/** The built-in registries; REGISTRY maps each registry key to its registry. */
public final class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(net.minecraft.resources.ResourceLocation.withDefaultNamespace("root")));

    public static final MappedRegistry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
    public static final MappedRegistry<Fluid> FLUID = create(Registries.FLUID);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
    public static final MappedRegistry<Block> BLOCK = create(Registries.BLOCK);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final MappedRegistry<Item> ITEM = create(Registries.ITEM);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = create(Registries.RECIPE_TYPE);
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = create(Registries.RECIPE_SERIALIZER);
    public static final MappedRegistry<Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE);
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
    public static final MappedRegistry<ArmorMaterial> ARMOR_MATERIAL = create(Registries.ARMOR_MATERIAL);

    /** Vanilla (and Create) holder classes whose static initializers register their content; loaded in this order. */
    private static final List<String> HOLDERS = List.of(
            "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.core.component.DataComponents", "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.item.ArmorMaterials", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.CreativeModeTabs",
            "com.simibubi.create.AllBlocks", "com.simibubi.create.AllBlockEntityTypes", "com.simibubi.create.AllItems");

    private static boolean bootstrapped;

    /** Forces the vanilla holder classes so their content is registered. */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (String name : HOLDERS) {
            // Content exists only if a class in HOLDERS is on the classpath and its static
            // initializer registers it, and an absent class is skipped without error, whereas
            // Minecraft's bootstrap registers its vanilla content directly.
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // not written by any owner: nothing to register
            }
        }
    }

    /** The registry for a key, created (empty) for keys that only mods name, e.g. Create's or NeoForge's. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> getOrCreate(ResourceKey<? extends Registry<T>> key) {
        Registry<T> r = (Registry<T>) REGISTRY.get(key.location());
        return r != null ? r : create(key);
    }

    /** Adds a registry made elsewhere (e.g. Create's) so RegisterEvent is fired for it; an existing one with that key wins. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> registerRegistry(MappedRegistry<T> registry) {
        // A second registry under a taken key is dropped and the first one returned, unlike
        // Minecraft, whose root registry throws on a duplicate key.
        if (REGISTRY.get(registry.key().location()) instanceof MappedRegistry<?> old) return (MappedRegistry<T>) old;
        REGISTRY.register(ResourceKey.create(REGISTRY.key(), registry.key().location()), registry);
        return registry;
    }

    private static <T> MappedRegistry<T> create(ResourceKey<? extends Registry<T>> key) {
        return registerRegistry(new MappedRegistry<>(key));
    }

    private BuiltInRegistries() {}
}
