// Stand-in of the game for running the mod here.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps blocks, block entities and entities in plain collections; game time moves only when tick
 * is called.
 */
public class Level implements BlockGetter {
    private final boolean clientSide;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();
    /** Scheduled block ticks, by position: the delay asked for. */
    public final Map<BlockPos, Integer> scheduled = new HashMap<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public Random getRandom() { return random; }
    public DamageSources damageSources() { return new DamageSources(); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored and the result is always true, unlike the game, where flags choose the
     * updates sent and placement can fail.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        Block was = getBlockState(pos).getBlock();
        blocks.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && was == state.getBlock()) {
            entity.setBlockState(state); // the same block keeps its block entity and contents
        } else {
            if (entity != null) entity.setRemoved();
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock block) {
                entity = block.newBlockEntity(pos, state);
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        return true;
    }

    /**
     * Only an adjacent redstone block counts, unlike the game, which takes power from any source.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values())
            if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true;
        return false;
    }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && test.test(type.cast(e)))
                found.add(type.cast(e));
        return found;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void levelEvent(int type, BlockPos pos, int data) {}
    /**
     * Only records the delay; no block tick ever runs.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay) { scheduled.put(pos, delay); }

    /** One game tick: block entity tickers run, items age. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(entity.getBlockPos());
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
        for (Entity e : entities) if (e instanceof ItemEntity item) item.tickAge();
        entities.removeIf(Entity::isRemoved);
    }
}
