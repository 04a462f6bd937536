// Stand-in for NeoForge's FluidStack: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.fluids;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** A fluid and an amount in mB. A flowing fluid counts as its source when compared. JSON: {"id":"ns:fluid","amount":n}. */
public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    public static final Codec<FluidStack> CODEC = ItemStack.jsonCodec("FluidStack", json -> fromJson(json, false), FluidStack::toJson);
    public static final Codec<FluidStack> OPTIONAL_CODEC = ItemStack.jsonCodec("FluidStack", json -> fromJson(json, true), FluidStack::toJson);
    /**
     * This stub writes only the amount and, for a non-empty stack, the fluid id as text, while
     * NeoForge writes the fluid as a registry entry followed by its component patch.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                ByteBufCodecs.VAR_INT.encode(buf, stack.getAmount());
                if (!stack.isEmpty()) ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.FLUID.getKey(stack.fluid).toString());
            },
            buf -> {
                int amount = ByteBufCodecs.VAR_INT.decode(buf);
                if (amount <= 0) return EMPTY;
                return new FluidStack(fluidById(ByteBufCodecs.STRING_UTF8.decode(buf)), amount);
            });
    /**
     * This alias makes STREAM_CODEC decode an amount of zero or less to EMPTY, while NeoForge's
     * STREAM_CODEC throws on an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid == null ? Fluids.EMPTY : fluid;
        this.amount = amount;
    }

    public boolean isEmpty() { return this == EMPTY || fluid == Fluids.EMPTY || amount <= 0; }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }

    public FluidType getFluidType() { return getFluid().getFluidType(); }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(int amount) { setAmount(this.amount + amount); }

    public void shrink(int amount) { setAmount(this.amount - amount); }

    public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

    public FluidStack copyWithAmount(int amount) { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

    public static boolean isSameFluid(FluidStack a, FluidStack b) { return a.getFluid().isSame(b.getFluid()); }

    /** No fluid components exist in the stand-in, so this is the same as isSameFluid. */
    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) { return isSameFluid(a, b); }

    public Component getHoverName() { return getFluidType().getDescription(); }

    /**
     * This stub gives an empty tag for an empty stack and ignores the registries argument, while
     * NeoForge throws on an empty stack.
     */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) return new CompoundTag();
        return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.isEmpty()) return EMPTY;
        return OPTIONAL_CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(EMPTY);
    }

    @Override
    public String toString() { return getAmount() + " " + getFluid(); }

    private static Fluid fluidById(String id) {
        ResourceLocation loc = ResourceLocation.parse(id);
        if (!BuiltInRegistries.FLUID.containsKey(loc)) throw new IllegalArgumentException("Unknown fluid id: " + id);
        return BuiltInRegistries.FLUID.get(loc);
    }

    private static FluidStack fromJson(JsonElement json, boolean allowEmpty) {
        if (json == null || json.isJsonNull() || (json.isJsonObject() && json.getAsJsonObject().size() == 0)) {
            if (allowEmpty) return EMPTY;
            throw new IllegalArgumentException("Empty FluidStack not allowed");
        }
        JsonObject obj = json.getAsJsonObject();
        if (!obj.has("id")) throw new IllegalArgumentException("No key id in " + json);
        if (!obj.has("amount")) throw new IllegalArgumentException("No key amount in " + json);
        Fluid fluid = fluidById(obj.get("id").getAsString());
        int amount = obj.get("amount").getAsInt();
        if (amount <= 0 && !allowEmpty) throw new IllegalArgumentException("Amount must be positive: " + amount);
        FluidStack stack = new FluidStack(fluid, amount);
        if (stack.isEmpty() && !allowEmpty) throw new IllegalArgumentException("Empty FluidStack not allowed");
        return stack.isEmpty() ? EMPTY : stack;
    }

    private static JsonElement toJson(FluidStack stack) {
        JsonObject obj = new JsonObject();
        if (stack.isEmpty()) return obj;
        obj.addProperty("id", BuiltInRegistries.FLUID.getKey(stack.fluid).toString());
        obj.addProperty("amount", stack.amount);
        return obj;
    }
}
