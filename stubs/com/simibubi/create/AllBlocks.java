// Stand-in for Create's AllBlocks: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Create's blocks the mod and its data name, registered (with their block items) into BuiltInRegistries
 * when this class loads (CORE bootstrap).
 */
public final class AllBlocks {
    public static final Entry<ShaftBlock> SHAFT = block("shaft", new ShaftBlock(BlockBehaviour.Properties.of()));
    public static final Entry<CreativeMotorBlock> CREATIVE_MOTOR =
            block("creative_motor", new CreativeMotorBlock(BlockBehaviour.Properties.of()));
    public static final Entry<Block> ANDESITE_CASING = block("andesite_casing", new Block(BlockBehaviour.Properties.of()));
    public static final Entry<Block> BRASS_CASING = block("brass_casing", new Block(BlockBehaviour.Properties.of()));

    /** Internal: block entity type of the creative motor (create:motor). */
    public static final BlockEntityType<CreativeMotorBlockEntity> MOTOR_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, id("motor"),
            BlockEntityType.Builder.<CreativeMotorBlockEntity>of(
                    (pos, state) -> new CreativeMotorBlockEntity(AllBlocks.MOTOR_BLOCK_ENTITY, pos, state),
                    CREATIVE_MOTOR.get()).build(null));

    static {
        CreateBuiltInRegistries.init();
        BlockStressValues.CAPACITIES.put(CREATIVE_MOTOR.get(), 16384d); // Create's default creative motor capacity
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", path);
    }

    /**
     * Registers straight into the built-in registries when the class loads and gives each block
     * bare default properties, unlike Create, which registers its blocks through deferred
     * registration with their own settings.
     */
    private static <T extends Block> Entry<T> block(String path, T block) {
        Registry.register(BuiltInRegistries.BLOCK, id(path), block);
        Registry.register(BuiltInRegistries.ITEM, id(path), new BlockItem(block, new Item.Properties()));
        return new Entry<>(id(path), block);
    }

    public static final class Entry<T extends Block> implements Supplier<T> {
        private final ResourceLocation id;
        private final T block;

        Entry(ResourceLocation id, T block) {
            this.id = id;
            this.block = block;
        }

        @Override
        public T get() { return block; }

        public ResourceLocation getId() { return id; }

        public BlockState getDefaultState() { return block.defaultBlockState(); }
    }

    private AllBlocks() {}
}
