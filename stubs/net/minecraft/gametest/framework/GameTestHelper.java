// Stand-in for Minecraft's GameTestHelper: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** One test's view of the level: positions are relative to the test's origin. */
public class GameTestHelper {
    static final int AREA = 16;
    private final ServerLevel level;
    private final BlockPos origin;
    private final Set<BlockPos> placed = new HashSet<>();
    private final List<Object[]> scheduled = new ArrayList<>(); // {Long tick, Runnable}
    int ticks;
    boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    /**
     * Plain offset from the origin; the game's helper also applies the test structure's rotation.
     */
    public BlockPos absolutePos(BlockPos rel) {
        return new BlockPos(origin.getX() + rel.getX(), origin.getY() + rel.getY(), origin.getZ() + rel.getZ());
    }

    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }

    public void setBlock(BlockPos pos, BlockState state) {
        BlockPos abs = absolutePos(pos);
        placed.add(abs);
        level.setBlock(abs, state, 3);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos) { return (T) level.getBlockEntity(absolutePos(pos)); }

    /** A player standing at the test's origin, not joined to the server (no connection). */
    public Player makeMockPlayer(GameType type) {
        // Only isSpectator follows the game type here; the game's mock player also reports
        // creative mode from it.
        Player player = new Player(level, "test-mock-player") {
            @Override public boolean isSpectator() { return type == GameType.SPECTATOR; }
        };
        player.setPos(origin.getX() + 0.5, origin.getY() + 1, origin.getZ() + 0.5);
        return player;
    }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity == null) throw new GameTestAssertException("could not create " + type);
        BlockPos abs = absolutePos(pos);
        entity.setPos(abs.getX() + 0.5, abs.getY(), abs.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** No AI runs in the stand-in, so a spawned mob already has no free will. */
    public <E extends Mob> E spawnWithNoFreeWill(EntityType<E> type, BlockPos pos) { return spawn(type, pos); }

    public void assertTrue(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }

    public void fail(String message) { throw new GameTestAssertException(message); }

    public void succeed() { succeeded = true; }

    public void runAfterDelay(long delay, Runnable task) { scheduled.add(new Object[] {ticks + delay, task}); }

    /** Runner: one test tick after the level ticked; assertion failures propagate. */
    void tick() {
        ticks++;
        for (Object[] s : new ArrayList<>(scheduled)) {
            if (!succeeded && (Long) s[0] <= ticks) {
                scheduled.remove(s);
                ((Runnable) s[1]).run();
            }
        }
    }

    /** Runner: clears the blocks and entities of the test area. */
    void cleanup() {
        for (BlockPos p : placed) level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        AABB area = new AABB(origin).inflate(AREA);
        for (Entity e : level.getEntitiesOfClass(Entity.class, area)) e.discard();
    }
}
