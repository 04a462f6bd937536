// Stand-in for Minecraft's Entity: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    /**
     * One DamageSources object is shared by every entity here, whereas vanilla hands out the
     * level's own damage sources, so sources built through it are not tied to any level's
     * registries.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    public int tickCount;
    private double x, y, z;
    private boolean removed;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private CompoundTag persistentData;
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }
    public RandomSource getRandom() { return random; }
    public UUID getUUID() { return uuid; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    /** Marks the entity removed and takes it out of its level. */
    public void discard() {
        if (removed) return;
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /** One game tick: the entity's own logic, then EntityTickEvent.Post on the game bus. */
    public void tick() {
        // This stub bumps tickCount and posts EntityTickEvent.Post inside tick itself, and it
        // never posts EntityTickEvent.Pre. In the game, the level's entity ticking bumps the count
        // and fires the cancellable Pre before tick and Post after it.
        if (removed) return;
        tickCount++;
        baseTick();
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
    }

    protected void baseTick() {}

    public void sendSystemMessage(Component message) {}

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- data attachments: getData creates the default through the type's factory
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
    public <T> T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }
    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return hasData(type.get()); }

    /** Saves the serializable attachments and persistent data (as NeoForge does in the entity's NBT). */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only attachments and persistent data are written and read back here; position, UUID,
        // tick count and the rest of what vanilla saves in the entity tag are left out, so a
        // loaded entity keeps whatever position and UUID it already had.
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            Tag encoded = id == null ? null : encode(type, value);
            if (encoded != null) saved.put(id.toString(), encoded);
        });
        tag.put("neoforge:attachments", saved);
        tag.put("NeoForgeData", getPersistentData());
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null && type.codec() != null) {
                type.codec().parse(NbtOps.INSTANCE, saved.get(key)).result().ifPresent(v -> attachments.put(type, v));
            }
        }
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag encode(AttachmentType<T> type, Object value) {
        return type.codec() == null ? null : type.codec().encodeStart(NbtOps.INSTANCE, (T) value).result().orElse(null);
    }
}
