// Stand-in for NeoForge's BlockCapability: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of thing (T) a block can offer, asked with a context (C, usually the side). Providers live in a static table. */
public final class BlockCapability<T, C> {
    private final ResourceLocation name;
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> providers = new HashMap<>();

    private BlockCapability(ResourceLocation name) { this.name = name; }

    /**
     * Each call makes a new capability here; NeoForge gives back the one already created under
     * that name.
     */
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return new BlockCapability<>(name);
    }

    @SuppressWarnings("unchecked")
    synchronized void register(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        providers.computeIfAbsent(type, t -> new ArrayList<>()).add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    /** The first provider registered for the block entity's type that returns non-null, else null. */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (blockEntity == null && level != null) blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) return null;
        List<ICapabilityProvider<BlockEntity, C, T>> list;
        synchronized (this) {
            list = providers.get(blockEntity.getType());
            if (list == null) return null;
            list = List.copyOf(list);
        }
        for (ICapabilityProvider<BlockEntity, C, T> provider : list) {
            T found = provider.getCapability(blockEntity, context);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public String toString() { return "BlockCapability[" + name + "]"; }
}
