package com.renretra.fodderfold;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Server-side herd management around a trough block. Animals in range eat
 * from the trough to heal and breed, and the trough can gather laid items,
 * shear, milk, cull and feed an adjacent composter, each job switchable in
 * the herd book.
 */
public class Fodderfold implements ModInitializer {
    public static final String ID = "fodderfold";

    /** Ticks between feed passes of a trough. */
    public static final int EVERY_TICKS = 10;
    public static final double REACH = 3.0;

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    /**
     * The block must be registered before the block entity type and item below, which refer to
     * TROUGH during static initialisation.
     */
    public static final Block TROUGH = Registry.register(
            BuiltInRegistries.BLOCK,
            id("trough"),
            new Trough(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, id("trough")))
                    .mapColor(MapColor.WOOD)
                    .strength(2f)
                    .sound(SoundType.WOOD)
                    .noOcclusion()
                    .ignitedByLava()));

    public static final BlockEntityType<TroughEntity> TROUGH_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            id("trough"),
            FabricBlockEntityTypeBuilder.create(TroughEntity::new, TROUGH).build());

    public static final Item TROUGH_ITEM = Registry.register(
            BuiltInRegistries.ITEM,
            id("trough"),
            new BlockItem(TROUGH, new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, id("trough")))
                    .useBlockDescriptionPrefix()));

    /** Search radius (blocks, either side); clamped to 3..24. */
    public static int RANGE = 8;
    /** Default per-type cap, used when the herd book has no set value. */
    public static int herdCap = 24;
    /** Default: how many adults we leave standing per type. */
    public static int keep = 8;

    @Override
    public void onInitialize() {
        // Settings from config/fodderfold.json: range and keep are clamped and
        // written back, and apply at startup.
        try {
            var cfg = FabricLoader.getInstance()
                    .getConfigDir().resolve("fodderfold.json");
            var json = Files.exists(cfg)
                    ? JsonParser.parseString(Files.readString(cfg)).getAsJsonObject()
                    : new JsonObject();
            // Range is kept in 3..24 and keep in 2..24; both are then written back, so the file
            // always lists the values in use. If reading fails part way, settings parsed before
            // the failure still apply.
            if (json.has("range")) RANGE = Math.max(3, Math.min(24, json.get("range").getAsInt()));
            if (json.has("keep")) keep = Math.max(2, Math.min(24, json.get("keep").getAsInt()));
            json.addProperty("range", RANGE);
            json.addProperty("keep", keep);
            Files.writeString(cfg,
                    new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        } catch (Exception e) {
            System.err.println("[Fodderfold] Could not read config/fodderfold.json, using defaults: " + e);
        }

        // The trough is a functional block; it goes right after the composter.
        CreativeModeTabEvents.modifyOutputEvent(FUNCTIONAL_BLOCKS)
                .register(output -> output.insertAfter(Items.COMPOSTER, TROUGH_ITEM));

        // Unlock the trough recipe for every player on join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                handler.player.awardRecipesByKey(List.of(ResourceKey.create(Registries.RECIPE, id("trough")))));
    }

    private static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"));

    /**
     * NeoForge, during the block registry's RegisterEvent. Calling it loads this class, whose
     * static fields register the trough, its block entity type and its item.
     */
    public static void init() {
    }

    /** NeoForge: the trough goes right after the composter in the functional blocks tab, as on Fabric. */
    public static void tabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().equals(FUNCTIONAL_BLOCKS))
            event.insertAfter(new ItemStack(Items.COMPOSTER), new ItemStack(TROUGH_ITEM),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    /**
     * The trough block: filled by hoppers or by hand, oriented along the
     * horizontal axis it was placed on.
     */
    public static final class Trough extends Block implements EntityBlock {
        public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
        /**
         * Has anything in it. Client-side truth is what lets the block model
         * pick a filled or empty texture; the value is maintained by
         * {@link TroughEntity#setChanged()} on the server and synchronised by
         * the block-state update.
         */
        public static final BooleanProperty FILLED = BooleanProperty.create("filled");
        // Half a block high, narrower across its length than along it.
        private static final VoxelShape ALONG_X = Block.box(0, 0, 3, 16, 8, 13);
        /**
         * Ten pixels wide and eight high, centred across the trough's length.
         */
        private static final VoxelShape ALONG_Z = Block.box(3, 0, 0, 13, 8, 16);

        Trough(BlockBehaviour.Properties properties) {
            super(properties);
            registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X).setValue(FILLED, false));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(AXIS, FILLED);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            // Clockwise of the facing gives the axis across the player's view: facing north gives
            // east, so the trough lies along X.
            return defaultBlockState().setValue(AXIS, context.getHorizontalDirection().getClockWise().getAxis());
        }

        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return state.getValue(AXIS) == Direction.Axis.X ? ALONG_X : ALONG_Z;
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new TroughEntity(pos, state);
        }

        @Override
        protected boolean hasAnalogOutputSignal(BlockState state) {
            return true;
        }

        /** How full this trough is, as a comparator scale. */
        @Override
        protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
            // The comparator level follows how full the container slots are.
            return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(level.getBlockEntity(pos));
        }

        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
            // No ticker on the client; the server-side cast to ServerLevel relies on this.
            return level.isClientSide() ? null
                    : (tickLevel, pos, tickState, blockEntity) -> {
                        if (blockEntity instanceof TroughEntity trough
                                && Math.floorMod(tickLevel.getGameTime() + pos.asLong(), EVERY_TICKS) == 0) {
                            trough.feed((ServerLevel) tickLevel);
                        }
                    };
        }

        /** Right-click opens the trough's inventory; shift-right-click opens the herd book. */
        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
            if (!level.isClientSide() && level.getBlockEntity(pos) instanceof TroughEntity trough) {
                if (player.isShiftKeyDown()) {
                    // A player without a live connection gets no herd book.
                    if (player instanceof ServerPlayer sp && sp.connection != null)
                        HerdBook.open(sp, trough);
                } else {
                    player.openMenu(trough);
                }
            }
            return InteractionResult.SUCCESS;
        }
    }

    /** Summary of the animals around a trough and of what the trough holds. */
    public static Component census(Level level, BlockPos pos) {
        // Keyed by display name; the TreeMap lists species alphabetically.
        Map<String, int[]> kinds = new TreeMap<>(); // name -> count, ready, hurt, young, in love, cooling down
        for (var a : level.getEntitiesOfClass(Animal.class,
                new AABB(pos).inflate(RANGE, 3, RANGE), LivingEntity::isAlive)) {
            int[] n = kinds.computeIfAbsent(a.getType().getDescription().getString(), k -> new int[6]);
            n[0]++;
            if (a.isInLove()) n[4]++;
            // Ready means adult, off cooldown and able to fall in love.
            if (a.getAge() == 0 && a.canFallInLove()) n[1]++;
            if (a.getHealth() < a.getMaxHealth()) n[2]++;
            if (a.isBaby()) n[3]++;
            // a positive age on an adult is the breeding cooldown
            if (a.getAge() > 0) n[5]++;
        }
        if (kinds.isEmpty())
            return Component.literal("No animals within " + RANGE + " blocks of this trough").withStyle(ChatFormatting.GRAY);
        StringBuilder out = new StringBuilder("Around this trough:");
        kinds.forEach((kind, n) -> out.append(' ').append(n[0]).append(' ').append(kind)
                .append(" (").append(n[1]).append(" ready")
                .append(n[2] > 0 ? ", " + n[2] + " hurt" : "")
                .append(n[3] > 0 ? ", " + n[3] + " young" : "")
                .append(n[4] > 0 ? ", " + n[4] + " in love" : "")
                .append(n[5] > 0 ? ", " + n[5] + " cooling down" : "").append("),"));
        int all = kinds.values().stream().mapToInt(n -> n[0]).sum();
        // Drops the trailing comma left by the last species.
        return Component.literal(out.substring(0, out.length() - 1)
                        + (kinds.size() > 1 ? ", " + all + " animals in all" : "")
                        + (level.getBlockEntity(pos) instanceof TroughEntity t
                                ? (t.isEmpty() ? ", the trough is empty" : ", " + stored(t) + (stored(t) == 1 ? " item" : " items") + " in the trough")
                                : ""))
                .withStyle(ChatFormatting.GOLD);
    }

    private static int stored(TroughEntity t) {
        int n = 0;
        for (int i = 0; i < t.getContainerSize(); i++) n += t.getItem(i).getCount();
        return n;
    }

    /**
     * The trough itself. Subclassing the dispenser gives the nine-slot menu,
     * slot sync and hopper access.
     */
    public static final class TroughEntity extends DispenserBlockEntity implements WorldlyContainer {
        /**
         * Every face exposes all nine slots.
         */
        private static final int[] SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8};

        public TroughEntity(BlockPos pos, BlockState state) {
            super(TROUGH_ENTITY, pos, state);
        }

        @Override
        public int[] getSlotsForFace(Direction side) {
            return SLOTS;
        }

        @Override
        public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
            return canPlaceItem(slot, stack);
        }

        @Override
        public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
            // Hoppers and other extractors may pull only animal products; food, tools and buckets
            // stay in.
            return produce(stack);
        }

        @Override
        protected Component getDefaultName() {
            return Component.translatable("block.fodderfold.trough");
        }

        /**
         * Keep the block's FILLED property in step with the contents. Every
         * insert and extract calls this, so it also covers what feed() uses up.
         */
        @Override
        public void setChanged() {
            super.setChanged();
            // The block is rewritten only when FILLED actually differs, since this runs on every
            // pass and every insert.
            if (level != null && !level.isClientSide()
                    && getBlockState().getValue(Trough.FILLED) != !isEmpty()) {
                level.setBlock(worldPosition, getBlockState().setValue(Trough.FILLED, !isEmpty()), Block.UPDATE_ALL);
            }
        }

        /** One pass, every 10 ticks. */
        public void feed(ServerLevel level) {
            // A powered trough does nothing.
            if (level.hasNeighborSignal(worldPosition)) return;
            if (does(HerdBook.Job.GATHER)) gather(level);
            // Each timer grows by EVERY_TICKS on every unpowered pass, even with the job off, and
            // is reset only when the job succeeds; once past the threshold it retries every pass.
            // SHEAR_EVERY of 100 is one try per ten passes.
            if ((shearTicks += EVERY_TICKS) >= SHEAR_EVERY && does(HerdBook.Job.SHEAR)
                    && countItem(Items.SHEARS) > 0 && shear(level)) shearTicks = 0;
            if ((cullTicks += EVERY_TICKS) >= CULL_EVERY && does(HerdBook.Job.BUTCHER) && sword() != null && cull(level))
                cullTicks = 0;
            if (does(HerdBook.Job.COMPOST)) compost(level);
            unbale();
            if ((milkTicks += EVERY_TICKS) >= MILK_EVERY && does(HerdBook.Job.MILK)
                    && countItem(Items.BUCKET) > 0 && milk(level)) milkTicks = 0;
            // Checked after the jobs, which can both add and use up items.
            if (isEmpty()) return;

            List<Animal> herd = level.getEntitiesOfClass(Animal.class,
                    new AABB(worldPosition).inflate(RANGE, 3, RANGE));
            Vec3 at = Vec3.atCenterOf(worldPosition);
            // Adults are counted once before any breeding, so animals set in love during this pass
            // do not raise the count the cap is checked against.
            Map<EntityType<?>, Integer> grown = new HashMap<>();
            for (Animal animal : herd)
                if (!animal.isBaby()) grown.merge(animal.getType(), 1, Integer::sum);

            for (Animal animal : herd) {
                Sheep shorn = animal instanceof Sheep sheep && sheep.isSheared() && !sheep.isBaby()
                        ? sheep : null;
                // Hurt animals heal and shorn sheep regrow wool by eating here.
                if ((does(HerdBook.Job.HEAL) && animal.getHealth() < animal.getMaxHealth()) || shorn != null) {
                    ItemStack food = null;
                    // The first matching stack in slot order is eaten from.
                    for (ItemStack stack : getItems())
                        if (!stack.isEmpty() && animal.isFood(stack)) {
                            food = stack;
                            break;
                        }
                    if (food != null) {
                        // Animals within REACH blocks of the trough centre eat.
                        if (animal.distanceToSqr(at) <= REACH * REACH) {
                            animal.heal(4f);
                            level.playSound(null, animal.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 0.5f, 1.0f);
                            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, animal.getX(),
                                    animal.getY() + animal.getBbHeight() * 0.7, animal.getZ(), 5, 0.3, 0.3, 0.3, 0.0);
                            if (shorn != null) shorn.ate();
                            food.shrink(1);
                        } else {
                            // Too far: walk over to the trough.
                            animal.getNavigation().moveTo(at.x, at.y, at.z, 1.1);
                            animal.getBrain().setMemory(MemoryModuleType.WALK_TARGET,
                                    new WalkTarget(worldPosition, 1.1f, 1));
                        }
                        // A hurt or shorn animal that found food neither grows nor breeds this
                        // pass; one with no matching food falls through to those checks.
                        continue;
                    }
                }
                if (animal.isBaby()) {
                    // Young with food in the trough grow a little each pass.
                    for (ItemStack food : getItems())
                        if (!food.isEmpty() && animal.isFood(food)) {
                            // Growing does not use up the food.
                            animal.ageUp(1);
                            break;
                        }
                    continue;
                }
                // Breed only adults that are ready, tamed if tamable, and
                // while the species is below its cap.
                if (animal.getAge() != 0 || !animal.canFallInLove()) continue;
                if (animal instanceof TamableAnimal pet && !pet.isTame()) continue;
                // Only adults reach this line, so grown always holds this type.
                if (!does(HerdBook.Job.BREED) || grown.get(animal.getType()) >= cap(animal.getType())) continue;
                for (ItemStack food : getItems()) {
                    if (food.isEmpty() || !animal.isFood(food)) continue;
                    if (animal.distanceToSqr(at) <= REACH * REACH) {
                        // No player is credited with the breeding.
                        animal.setInLove(null);
                        food.shrink(1);
                    } else {
                        // Too far: walk over to the trough.
                        animal.getNavigation().moveTo(at.x, at.y, at.z, 1.1);
                        animal.getBrain().setMemory(MemoryModuleType.WALK_TARGET,
                                new WalkTarget(worldPosition, 1.1f, 1));
                    }
                    break;
                }
            }
            // Stacks are shrunk directly, which does not notify the container, so this marks the
            // entity dirty and updates FILLED after the pass.
            setChanged();
        }

        // --- the herd book -------------------------------------------------

        /**
         * Cap overrides per species, keyed by entity type id. Species with no
         * override use {@link Fodderfold#herdCap}.
         */
        private final Map<String, Integer> targets = new TreeMap<>();

        /** The override for this species, 0 for none. */
        public int target(EntityType<?> type) {
            // Zero means no override for this species.
            return targets.getOrDefault(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString(), 0);
        }

        /** Set or clear one override and mark the block entity dirty. */
        public void setTarget(EntityType<?> type, int n) {
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
            // Zero or less clears the override, so the species falls back to the global cap.
            if (n <= 0) targets.remove(id);
            else targets.put(id, n);
            setChanged();
        }

        /** The cap the trough enforces for this species: override, or global. */
        public int cap(EntityType<?> type) {
            int n = target(type);
            // with butchering on, breeding may go a little above the target
            return n <= 0 ? herdCap : n + (does(HerdBook.Job.BUTCHER) && sword() != null ? 4 : 0);
        }

        // --- the job board -----------------------------------------------
        // Stored inverted, so every job is on by default.

        /** Which jobs this trough never does; every other is on. */
        private int off; // bits of the jobs turned off
        /** Compost progress towards the next composter layer. */
        private int manure;
        public static final int MANURE = 4800;
        /** Job timers, in ticks; reset on a successful run. */
        private int shearTicks, cullTicks;
        private int milkTicks;
        public static final int SHEAR_EVERY = 100;
        public static final int CULL_EVERY = 100;
        public static final int MILK_EVERY = 600;

        public boolean does(HerdBook.Job job) {
            // A set bit means the job is off, so a trough with no "off" value does every job.
            return (off & job.bit()) == 0;
        }

        /** Flip one job on or off and mark the block entity dirty. */
        public void turn(HerdBook.Job job, boolean on) {
            off = on ? off & ~job.bit() : off | job.bit();
            setChanged();
        }

        /** The target record as one line, species=cap pairs. */
        private String herds() {
            StringBuilder s = new StringBuilder();
            // A space only between pairs, for example "minecraft:cow=6 minecraft:sheep=10".
            targets.forEach((k, v) -> s.append(s.length() == 0 ? "" : " ").append(k).append('=').append(v));
            return s.toString();
        }

        /** Parse the record back; bad tokens dropped, not fatal. */
        private void herds(String s) {
            targets.clear();
            for (String part : s.split(" ")) {
                int eq = part.indexOf('=');
                // A token needs a non-empty key and one to three digits, which keeps parseInt in
                // range; an empty record splits into one empty token and adds nothing.
                if (eq > 0 && part.substring(eq + 1).matches("\\d{1,3}"))
                    targets.put(part.substring(0, eq), Integer.parseInt(part.substring(eq + 1)));
            }
        }

        /** Only set herd targets and switched-off jobs are written. */
        @Override
        protected void saveAdditional(ValueOutput output) {
            super.saveAdditional(output);
            // Absent values load back as an empty record and all jobs on.
            if (!targets.isEmpty()) output.putString("herds", herds());
            if (off != 0) output.putInt("off", off);
        }

        @Override
        protected void loadAdditional(ValueInput input) {
            super.loadAdditional(input);
            herds(input.getStringOr("herds", ""));
            off = input.getIntOr("off", 0);
        }

        /**
         * Builds up manure from the living animals in range while an adjacent
         * composter has room, and adds one composter layer whenever enough
         * has built up.
         */
        public boolean compost(ServerLevel level) {
            for (Direction d : Direction.values()) {
                BlockPos at = worldPosition.relative(d);
                BlockState c = level.getBlockState(at);
                if (c.is(Blocks.COMPOSTER) && c.getValue(BlockStateProperties.LEVEL_COMPOSTER) < 7) {
                    // Manure grows by 10 per living animal in range, counting at most 16: with 16
                    // or more animals 4800 takes 30 passes, with one animal 480 passes. It grows
                    // only while some adjacent composter is below level 7.
                    manure += 10 * Math.min(16, level.getEntitiesOfClass(Animal.class,
                            new AABB(worldPosition).inflate(RANGE, 3, RANGE), LivingEntity::isAlive).size());
                    // Only the first composter with room is considered, so one pass adds at most
                    // one layer.
                    if (manure < MANURE) return false;
                    manure = 0;
                    int layer = c.getValue(BlockStateProperties.LEVEL_COMPOSTER) + 1;
                    level.setBlock(at, c.setValue(BlockStateProperties.LEVEL_COMPOSTER, layer), Block.UPDATE_ALL);
                    // a full composter needs a scheduled tick to turn ready
                    if (layer == 7) level.scheduleTick(at, c.getBlock(), 20);
                    level.levelEvent(1500, at, 1); // composter fill effect
                    return true;
                }
            }
            return false;
        }

        // --- the jobs ----------------------------------------------------

        /** Shear the first unshorn adult sheep in range, wool into the trough. */
        public boolean shear(ServerLevel level) {
            ItemStack shears = null;
            for (ItemStack s : getItems()) if (s.is(Items.SHEARS)) { shears = s; break; }
            if (shears == null) return false;
            for (Sheep sheep : level.getEntitiesOfClass(Sheep.class,
                    new AABB(worldPosition).inflate(RANGE, 3, RANGE),
                    a -> a.isAlive() && !a.isBaby() && !a.isSheared())) {
                ItemStack wool = new ItemStack(
                        BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(sheep.getColor().getName() + "_wool")),
                        1 + level.getRandom().nextInt(3));
                // A copy is passed so wool keeps its count for the comparison below; addItem works
                // on the stack it is given.
                ItemStack left = HopperBlockEntity.addItem(null, this, wool.copy(), null);
                // Nothing went in, so the sheep stays unshorn and the shears take no wear; a
                // partial fit drops the rest above the trough.
                if (left.getCount() == wool.getCount()) return false; // the trough has no room
                if (!left.isEmpty()) Block.popResource(level, worldPosition.above(), left);
                sheep.setSheared(true);
                level.playSound(null, sheep.blockPosition(), SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 0.8f, 1.0f);
                wear(shears);
                setChanged();
                return true;
            }
            return false;
        }

        /** Any sword in the trough will do. */
        private ItemStack sword() {
            for (ItemStack s : getItems())
                if (!s.isEmpty() && s.is(ItemTags.SWORDS)) return s;
            return null;
        }

        /**
         * Kill one adult of a species that is over its target (or over
         * {@link Fodderfold#keep}), collecting its produce into the trough;
         * the sword takes a point of wear. Named, in-love, tamable animals and
         * horses are never culled.
         */
        public boolean cull(ServerLevel level) {
            var sword = sword();
            if (sword == null) return false;
            List<Animal> herd = level.getEntitiesOfClass(Animal.class,
                    new AABB(worldPosition).inflate(RANGE, 3, RANGE), a -> a.isAlive() && !a.isBaby());
            Map<EntityType<?>, Integer> grown = new HashMap<>();
            for (Animal a : herd) grown.merge(a.getType(), 1, Integer::sum);

            for (Animal a : herd) {
                // A species is culled only while its adult count is above its target, or above
                // keep when it has none: with keep 8, nine adults lose one per successful run. At
                // most one animal dies per call, so grown is not lowered.
                if (grown.get(a.getType()) <= (target(a.getType()) > 0 ? target(a.getType()) : keep)
                        || a.hasCustomName()
                        || a.isInLove() // what is being bred is not killed
                        || a instanceof TamableAnimal
                        || a instanceof AbstractHorse) continue;
                // the drops land around the animal's bounding box
                AABB around = a.getBoundingBox().inflate(1.5);
                // The animal can survive this, for example if the damage is cancelled; then it is
                // skipped, no sound plays and the sword takes no wear.
                a.hurtServer(level, level.damageSources().generic(), Float.MAX_VALUE);
                if (a.isAlive()) continue;
                level.playSound(null, a.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.BLOCKS, 0.7f, 1.0f);
                for (var drop : level.getEntitiesOfClass(
                        ItemEntity.class, around, d -> d.isAlive() && d.getAge() < 2 && produce(d.getItem()))) {
                    ItemStack left = HopperBlockEntity.addItem(null, this, drop.getItem().copy(), null);
                    if (left.isEmpty()) drop.discard();
                    else drop.setItem(left); // trough full: leave the rest on the floor
                }
                wear(sword);
                setChanged();
                return true;
            }
            return false;
        }

        /** One point of wear, with a breaking sound when the tool breaks. */
        private void wear(ItemStack tool) {
            // Damage is added directly, one point per use; at the tool's maximum the stack shrinks
            // by one.
            tool.setDamageValue(tool.getDamageValue() + 1);
            if (tool.getDamageValue() >= tool.getMaxDamage()) {
                tool.shrink(1);
                if (level != null)
                    level.playSound(null, worldPosition, SoundEvents.SHIELD_BREAK.value(), SoundSource.BLOCKS, 0.8f, 1.0f);
            }
        }

        /** Fill a bucket in the trough when an adult cow, mooshroom or goat is in range. */
        public boolean milk(ServerLevel level) {
            // Any one adult cow, mooshroom or goat in range is enough; the animal itself is not
            // changed.
            boolean cow = !level.getEntitiesOfClass(Animal.class,
                    new AABB(worldPosition).inflate(RANGE, 3, RANGE), a -> a.isAlive() && !a.isBaby()
                            && (a.getType() == EntityTypes.COW || a.getType() == EntityTypes.MOOSHROOM
                                    || a.getType() == EntityTypes.GOAT)).isEmpty();
            if (!cow || countItem(Items.BUCKET) == 0) return false;
            // The bucket comes out first so its slot can take the milk bucket when the trough is
            // otherwise full; if the milk still does not fit, the bucket goes back.
            removeItemType(Items.BUCKET, 1);
            if (HopperBlockEntity.addItem(null, this, new ItemStack(Items.MILK_BUCKET), null).isEmpty()) {
                setChanged();
                return true;
            }
            HopperBlockEntity.addItem(null, this, new ItemStack(Items.BUCKET), null); // no room for the milk: hand it back
            return false;
        }

        /** Break one hay bale into nine wheat once no wheat is left in the trough. */
        public void unbale() {
            // Bales are opened only when no wheat is left, one per pass.
            if (countItem(Items.WHEAT) > 0) return;
            for (ItemStack bale : getItems()) {
                if (!bale.is(Items.HAY_BLOCK)) continue;
                // The bale is taken first so a last bale frees its slot for the wheat.
                bale.shrink(1);
                ItemStack out = HopperBlockEntity.addItem(null, this, new ItemStack(Items.WHEAT, 9), null);
                if (!out.isEmpty()) { // trough too full for the lot: take the bale back
                    // Takes back only the wheat that fit: if 5 of 9 went in, out holds 4 and 5 are
                    // removed.
                    removeItemType(Items.WHEAT, 9 - out.getCount());
                    bale.grow(1);
                }
                return; // one bale per pass
            }
        }

        /** Remove up to {@code count} of one item from the trough. */
        private void removeItemType(Item item, int count) {
            for (ItemStack stack : getItems()) {
                if (count <= 0) return;
                if (!stack.is(item)) continue;
                int take = Math.min(count, stack.getCount());
                stack.shrink(take);
                count -= take;
            }
        }

        /** Pull laid items lying in range into the trough, as far as it has room. */
        public void gather(ServerLevel level) {
            for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class,
                    new AABB(worldPosition).inflate(RANGE, 3, RANGE),
                    d -> d.isAlive() && !d.hasPickUpDelay() && d.getItem().is(LAID))) {
                // A copy again, so the item entity's own stack still holds the original count for
                // the check below.
                ItemStack left = HopperBlockEntity.addItem(null, this, drop.getItem().copy(), null);
                // Continuing rather than stopping lets later items that merge with stacks already
                // in the trough still go in.
                if (left.getCount() == drop.getItem().getCount()) continue; // the trough is full
                if (left.isEmpty()) drop.discard();
                else drop.setItem(left); // the rest stays on the ground
            }
        }
    }

    /** Animal products the trough may hand out through its faces. */
    public static boolean produce(ItemStack stack) {
        if (stack.is(LAID) || stack.is(ItemTags.WOOL) || stack.is(Items.MILK_BUCKET)) return true;
        Item i = stack.getItem();
        return i == Items.BEEF || i == Items.PORKCHOP || i == Items.MUTTON
                || i == Items.CHICKEN || i == Items.RABBIT || i == Items.LEATHER
                || i == Items.FEATHER || i == Items.RABBIT_HIDE || i == Items.RABBIT_FOOT
                || i == Items.COOKED_BEEF || i == Items.COOKED_PORKCHOP || i == Items.COOKED_MUTTON
                || i == Items.COOKED_CHICKEN || i == Items.COOKED_RABBIT;
    }

    /** Items animals lay, gathered from the ground into the trough. */
    public static final TagKey<Item> LAID = TagKey.create(Registries.ITEM, id("laid"));
}
