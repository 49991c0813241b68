/*
 * Exercises the trough block and its block entity in a world. Before each test a player joins and
 * places the trough at AT facing north, and the test keeps the trough's TroughEntity. Tests fill
 * slots, spawn animals along the x axis and run whole feeding rounds with pass. They then check
 * health, love, age, slot counts, block state and the herd book menu. JUnit makes a new instance
 * for each test, so each test has its own level, player and trough.
 */
package com.renretra.fodderfold;

import static com.renretra.fodderfold.HerdBook.Job.*;
import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.inventory.ContainerInput.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renretra.fodderfold.Fodderfold.Trough;
import com.renretra.fodderfold.Fodderfold.TroughEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The trough in a world: placed by a player facing north, ticked by the level. */
class TroughTest {
    /**
     * Animals spawn at y 64 and z 0.5, in line with this position, so the dx passed to spawn is
     * the distance in blocks from the trough's centre along x.
     */
    static final BlockPos AT = new BlockPos(0, 64, 0);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    TroughEntity trough;

    @BeforeEach
    void place() {
        new MinecraftServer().join(player);
        ((BlockItem) Fodderfold.TROUGH_ITEM).place(new BlockPlaceContext(player, AT));
        // Placing the block item created this block entity, and the tests read and write its nine
        // slots directly.
        trough = (TroughEntity) level.getBlockEntity(AT);
    }

    void fill(ItemStack... stacks) {
        // Stacks go into slots in order starting at 0, so fill(wheat, hay) puts the hay in slot 1.
        for (int i = 0; i < stacks.length; i++) trough.setItem(i, stacks[i]);
    }

    <T extends Entity> T spawn(EntityType<T> type, double dx) {
        // x 0.5 + dx is the middle of a block column, so dx 1 is one block east of the trough and
        // dx -1 is one block west.
        return type.spawn(level, 0.5 + dx, 64, 0.5);
    }

    /** Ten ticks: the trough feeds once. */
    void pass(int times) {
        // Runs whole rounds, so pass(29) runs 29 feedings' worth of ticks whatever the value of
        // EVERY_TICKS.
        for (int i = 0; i < times * Fodderfold.EVERY_TICKS; i++) level.tick();
    }

    BlockState state() {
        return level.getBlockState(AT);
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id));
    }

    static ItemStack sword(int damage) {
        ItemStack sword = new ItemStack(IRON_SWORD);
        // Damage counts up from 0. An iron sword lasts 250 uses in the game, so sword(248) goes to
        // 249 on its first kill and breaks on its second.
        sword.setDamageValue(damage);
        return sword;
    }

    Container book() {
        // The container behind the open menu: the trough itself after a plain use, and the herd
        // book's display slots after a sneaking use.
        return ((ChestMenu) player.containerMenu).getContainer();
    }

    String name(int slot) {
        return book().getItem(slot).get(DataComponents.CUSTOM_NAME).getString();
    }

    void click(int slot, int button, ContainerInput input) {
        // Button 0 is a left click and button 1 a right click; input tells a plain pickup from a
        // shift-click.
        player.containerMenu.clicked(slot, button, input, player);
    }

    @Test
    void placedAcrossThePlayersViewWithItsOutline() {
        // Facing north puts the long side on the X axis. The outline spans the whole block in x,
        // 3/16 to 13/16 in z, and half a block in height.
        assertEquals(Direction.Axis.X, state().getValue(Trough.AXIS));
        assertEquals(new AABB(0, 0, 0.1875, 1, 0.5, 0.8125), state().getShape(level, AT).bounds());
        // Facing east turns the axis to Z and swaps the outline's x and z extents.
        player.facing = Direction.EAST;
        BlockPos east = new BlockPos(5, 64, 5);
        ((BlockItem) Fodderfold.TROUGH_ITEM).place(new BlockPlaceContext(player, east));
        assertEquals(Direction.Axis.Z, level.getBlockState(east).getValue(Trough.AXIS));
        assertEquals(new AABB(0.1875, 0, 0, 0.8125, 0.5, 1), level.getBlockState(east).getShape(level, east).bounds());
    }

    @Test
    void comparatorReadsHowFull() {
        assertTrue(state().hasAnalogOutputSignal());
        assertEquals(0, state().getAnalogOutputSignal(level, AT, Direction.NORTH));
        fill(new ItemStack(WHEAT, 64));
        // Fits the game's rule of 1 + floor(14 × fullness). 64 of 64 in one slot of nine is 1/9
        // full, and 14/9 floors to 1, giving 2. Nine full slots of 16 eggs give 15.
        assertEquals(2, state().getAnalogOutputSignal(level, AT, Direction.NORTH));
        for (int i = 0; i < 9; i++) trough.setItem(i, new ItemStack(EGG, 16));
        assertEquals(15, state().getAnalogOutputSignal(level, AT, Direction.NORTH));
    }

    @Test
    void feedsOnceEveryTenTicksOnTheServerOnly() {
        fill(new ItemStack(WHEAT, 9));
        Animal cow = spawn(COW, 1);
        cow.setHealth(1);
        pass(1);
        // One round heals 4, so health 1 becomes 5.
        assertEquals(5, cow.getHealth());
        // A client level gets no ticker, so only the server side feeds.
        assertNull(((Trough) Fodderfold.TROUGH).getTicker(new Level(true), state(), Fodderfold.TROUGH_ENTITY));
    }

    @Test
    void rightClickOpensTheSlotsAndShiftTheHerdBook() {
        BlockHitResult hit = new BlockHitResult(AT, Direction.UP);
        // A plain use opens the trough's own slots.
        assertEquals(InteractionResult.SUCCESS, state().useWithoutItem(level, player, hit));
        assertSame(trough, book());
        player.shiftKeyDown = true;
        state().useWithoutItem(level, player, hit);
        assertInstanceOf(Gui.Menu.class, player.containerMenu);
        assertEquals(54, book().getContainerSize());
        // This player never joined the server, so a sneaking use opens no menu for it.
        ServerPlayer offline = new ServerPlayer(level);
        offline.shiftKeyDown = true;
        state().useWithoutItem(level, offline, hit);
        assertNull(offline.containerMenu);
    }

    @Test
    void filledFollowsTheContentsAndHoppersTakeOnlyProduce() {
        assertFalse(state().getValue(Trough.FILLED));
        // A hopper pushing from the west has nothing left over, so the shears went in and FILLED
        // turned on.
        assertTrue(HopperBlockEntity.addItem(null, trough, new ItemStack(SHEARS), Direction.WEST).isEmpty());
        assertTrue(state().getValue(Trough.FILLED));
        // Shears in the trough cannot be pulled out from below, while eggs, wool, milk buckets and
        // beef can.
        assertFalse(trough.canTakeItemThroughFace(0, trough.getItem(0), Direction.DOWN));
        for (Item produce : List.of(EGG, item("black_wool"), MILK_BUCKET, BEEF))
            assertTrue(trough.canTakeItemThroughFace(0, new ItemStack(produce), Direction.DOWN), produce.toString());
        assertFalse(Fodderfold.produce(new ItemStack(WHEAT)));
        trough.setItem(0, ItemStack.EMPTY);
        assertFalse(state().getValue(Trough.FILLED));
    }

    @Test
    void aPoweredTroughRests() {
        fill(new ItemStack(WHEAT, 9));
        Animal cow = spawn(COW, 1);
        cow.setHealth(2);
        // A redstone block beside the trough powers it. For that round nothing is healed and no
        // wheat is eaten.
        level.setBlock(AT.relative(Direction.EAST), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        pass(1);
        assertEquals(2, cow.getHealth());
        assertEquals(9, trough.countItem(WHEAT));
    }

    @Test
    void hurtAnimalsNearHealAndFarOnesComeOver() {
        fill(new ItemStack(WHEAT, 9));
        Animal near = spawn(COW, 1), far = spawn(COW, 6);
        near.setHealth(2);
        far.setHealth(2);
        pass(1);
        assertEquals(6, near.getHealth());
        // The near cow healed 4 for one wheat. The cow six blocks away is not healed; it gets a
        // walk target and is expected at x 0.5, the trough's centre column.
        assertEquals(8, trough.countItem(WHEAT));
        assertEquals(2, far.getHealth());
        assertNotNull(far.memories.get(MemoryModuleType.WALK_TARGET));
        assertEquals(0.5, far.getX());
        // With HEAL off, the same hurt cow stays at health 2.
        trough.turn(HEAL, false);
        near.setHealth(2);
        pass(1);
        assertEquals(2, near.getHealth());
    }

    @Test
    void shornSheepRegrowAndYoungGrowForFree() {
        fill(new ItemStack(WHEAT, 9));
        Sheep sheep = spawn(SHEEP, 1);
        sheep.setSheared(true);
        Animal calf = spawn(COW, -1);
        calf.setAge(-100);
        // One round regrows the wool and ages the calf by 20, from -100 to -80, using one wheat
        // between them.
        pass(1);
        assertFalse(sheep.isSheared());
        assertEquals(-80, calf.getAge());
        assertEquals(8, trough.countItem(WHEAT));
    }

    @Test
    void breedsReadyAdultsUpToTheCap() {
        fill(new ItemStack(WHEAT, 9), new ItemStack(BEEF, 9));
        Animal cow = spawn(COW, 1), other = spawn(COW, -1);
        TamableAnimal wolf = spawn(WOLF, 0);
        pass(1);
        // Both adult cows fall in love for one wheat each, taking the wheat from 9 down to 7. The
        // untamed wolf is not bred, but once tamed it is.
        assertTrue(cow.isInLove() && other.isInLove());
        assertEquals(7, trough.countItem(WHEAT));
        assertFalse(wolf.isInLove());
        wolf.tame = true;
        pass(1);
        assertTrue(wolf.isInLove());

        Sheep sheep = spawn(SHEEP, 1);
        spawn(SHEEP, -1);
        // With no sword in any slot the cap for sheep is 24. Once a sword is in slot 2, the cap
        // reads 6 with the sheep target at 2.
        assertEquals(24, trough.cap(SHEEP));
        trough.setTarget(SHEEP, 2);
        // At their target of 2, and with no sword present, neither sheep is bred.
        pass(1);
        assertFalse(sheep.isInLove());
        trough.setItem(2, sword(0));
        assertEquals(6, trough.cap(SHEEP));
        // With the sword present, the sheep are bred only while BREED is on.
        trough.turn(BREED, false);
        pass(1);
        assertFalse(sheep.isInLove());
        trough.turn(BREED, true);
        pass(1);
        assertTrue(sheep.isInLove());
    }

    ItemEntity drop(Item item, int delay) {
        ItemEntity drop = new ItemEntity(level, 3, 64, 3, new ItemStack(item, 2));
        // A pickup delay above 0 keeps the trough from gathering the drop; fresh, with a delay of
        // 20, stays where it is.
        drop.pickupDelay = delay;
        level.addFreshEntity(drop);
        return drop;
    }

    @Test
    void gathersLaidItemsThatMayBePickedUp() {
        // Eggs with no delay are gathered into the slots, 2 of them. The seeds are not gathered,
        // and neither is the egg still under its pickup delay.
        ItemEntity egg = drop(EGG, 0), seeds = drop(item("wheat_seeds"), 0), fresh = drop(EGG, 20);
        pass(1);
        assertTrue(egg.isRemoved());
        assertEquals(2, trough.countItem(EGG));
        assertFalse(seeds.isRemoved() || fresh.isRemoved());
    }

    @Test
    void shearsOneAdultSheepWhenThereIsRoom() {
        fill(new ItemStack(SHEARS));
        // Slots 1 to 8 full of leads leave no room for wool, so ten rounds pass without any
        // shearing.
        for (int i = 1; i < 9; i++) trough.setItem(i, new ItemStack(LEAD, 64));
        Sheep sheep = spawn(SHEEP, 1), lamb = spawn(SHEEP, -1);
        sheep.color = DyeColor.BLACK;
        lamb.setAge(-1000);
        pass(10);
        assertFalse(sheep.isSheared());
        // Freeing slot 1 lets the next round shear the adult but not the lamb. That gives 1 to 3
        // black wool and one point of wear on the shears.
        trough.setItem(1, ItemStack.EMPTY);
        pass(1);
        assertTrue(sheep.isSheared() && !lamb.isSheared());
        int wool = trough.countItem(item("black_wool"));
        assertTrue(wool >= 1 && wool <= 3);
        assertEquals(1, trough.getItem(0).getDamageValue());
    }

    @Test
    void milksOnceTheTimerAllowsWithAnAdultNear() {
        fill(new ItemStack(BUCKET));
        // A calf gives no milk, so sixty rounds leave the bucket untouched; an adult goat nearby
        // fills it on the next round.
        spawn(COW, 1).setAge(-1000);
        pass(60);
        assertEquals(1, trough.countItem(BUCKET));
        spawn(GOAT, -1);
        pass(1);
        assertEquals(0, trough.countItem(BUCKET));
        assertEquals(1, trough.countItem(MILK_BUCKET));
    }

    @Test
    void butchersOneOverTheHerdSizeAndSparesTheRest() {
        fill(sword(248));
        // The four cows are two over their target of 2. The named cow and the one in love are
        // spared, so first dies within ten rounds and second within the next ten. Horses and tamed
        // wolves over their target are left alive.
        trough.setTarget(COW, 2);
        trough.setTarget(HORSE, 2);
        trough.setTarget(WOLF, 2);
        for (int i = 0; i < 3; i++) {
            spawn(HORSE, -2);
            spawn(WOLF, -3).tame = true;
        }
        Animal named = spawn(COW, 1), loving = spawn(COW, 2), first = spawn(COW, 3),
                second = spawn(COW, -1);
        named.customName = Component.literal("Daisy");
        loving.setInLove(null);
        pass(10);
        assertTrue(!first.isAlive() && second.isAlive());
        // One kill gives one beef, one leather and one point of wear. The second kill takes the
        // sword to its limit and it is gone.
        assertEquals(1, trough.countItem(BEEF));
        assertEquals(1, trough.countItem(LEATHER));
        assertEquals(249, trough.getItem(0).getDamageValue());
        pass(10);
        assertFalse(second.isAlive());
        assertEquals(0, trough.countItem(IRON_SWORD));
        // Three horses, three tamed wolves, the named cow and the loving cow remain, which makes 8
        // alive.
        assertEquals(8, level.getEntitiesOfClass(Animal.class, new AABB(AT).inflate(8), Entity::isAlive).size());
    }

    @Test
    void compostFillsTheComposterBesideOneLayerAtATime() {
        for (int i = 0; i < 16; i++) spawn(COW, i % 5);
        BlockPos side = AT.relative(Direction.SOUTH);
        // A composter at level 6 sits south of the trough. With 16 cows nearby, 29 rounds add no
        // layer and the 30th raises it to 7.
        level.setBlock(side, Blocks.COMPOSTER.defaultBlockState().setValue(BlockStateProperties.LEVEL_COMPOSTER, 6), 3);
        pass(29);
        assertEquals(6, level.getBlockState(side).getValue(BlockStateProperties.LEVEL_COMPOSTER));
        pass(1);
        assertEquals(7, level.getBlockState(side).getValue(BlockStateProperties.LEVEL_COMPOSTER));
        // Reaching 7 schedules the composter's own tick 20 ticks later, as the game does before
        // the composter turns ready.
        assertEquals(20, level.scheduled.get(side));
    }

    @Test
    void opensAHayBaleOnlyWhenTheWheatIsGone() {
        fill(new ItemStack(WHEAT), new ItemStack(HAY_BLOCK, 2));
        // While one wheat remains, the two hay bales stay shut for the round.
        pass(1);
        assertEquals(2, trough.countItem(HAY_BLOCK));
        // Once the wheat slot is empty, one bale opens into 9 wheat, the game's hay bale recipe in
        // reverse.
        trough.setItem(0, ItemStack.EMPTY);
        pass(1);
        assertEquals(1, trough.countItem(HAY_BLOCK));
        assertEquals(9, trough.countItem(WHEAT));
    }

    @Test
    void savesHerdSizesAndJobsAndDropsBadTokens() {
        trough.setTarget(COW, 6);
        trough.turn(MILK, false);
        var saved = trough.save();
        // Adds a non-number, a size above the largest allowed, and an empty id. Loading drops all
        // three and keeps cow=6.
        saved.put("herds", saved.get("herds") + " minecraft:pig=x minecraft:goat=1234 =5");
        var loaded = new TroughEntity(AT, state());
        loaded.load(saved);
        assertEquals(6, loaded.target(COW));
        assertFalse(loaded.does(MILK));
        // Jobs that were not turned off load as on, SHEAR among them.
        assertTrue(loaded.does(SHEAR));
        assertEquals("minecraft:cow=6", loaded.save().get("herds"));
    }

    @Test
    void herdBookListsKindsAndJobs() {
        spawn(SHEEP, 1);
        spawn(MOOSHROOM, 2);
        spawn(COW, 1);
        spawn(COW, -1);
        spawn(COW, 0).setAge(-10);
        trough.setTarget(SHEEP, 5);
        trough.turn(MILK, false);
        HerdBook.open(player, trough);
        // Slot 0 lists cows with a cow spawn egg counted 2, though three cows were spawned, one of
        // them young.
        assertEquals("Cow", name(0));
        assertSame(item("cow_spawn_egg"), book().getItem(0).getItem());
        assertEquals(2, book().getItem(0).getCount());
        assertNull(book().getItem(0).get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertSame(LEAD, book().getItem(1).getItem());
        assertEquals("Sheep", name(2));
        // Only the sheep, whose size was set, shows a glint.
        assertEquals(true, book().getItem(2).get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        // The job toggles sit in slots 46 to 52, in the order of Job.
        assertEquals(List.of("Breed: on", "Heal: on", "Gather: on", "Shear: on", "Milk: off", "Butcher: on", "Compost: on"),
                List.of(name(46), name(47), name(48), name(49), name(50), name(51), name(52)));

        BlockPos away = new BlockPos(100, 64, 100);
        ((BlockItem) Fodderfold.TROUGH_ITEM).place(new BlockPlaceContext(player, away));
        HerdBook.open(player, (TroughEntity) level.getBlockEntity(away));
        assertEquals("No animals within 8 blocks", name(13));
    }

    @Test
    void herdBookClicksSetSizesAndJobsButMoveNothing() {
        for (int i = 0; i < 5; i++) spawn(COW, i - 2);
        HerdBook.open(player, trough);
        // From 5 cows, a left click raises the cow size to 6 and a right click lowers it to 5.
        // Shift with the right button sets 0, and shift with the left sets 5, as many as the cows
        // spawned.
        click(0, 0, PICKUP);
        assertEquals(6, trough.target(COW));
        click(0, 1, PICKUP);
        assertEquals(5, trough.target(COW));
        click(0, 1, QUICK_MOVE);
        assertEquals(0, trough.target(COW));
        click(0, 0, QUICK_MOVE);
        assertEquals(5, trough.target(COW));
        trough.setTarget(COW, 64);
        HerdBook.open(player, trough);
        // Sizes stop at 64 going up, and a right click at 2 leaves the size at 2.
        click(0, 0, PICKUP);
        assertEquals(64, trough.target(COW));
        trough.setTarget(COW, 2);
        HerdBook.open(player, trough);
        click(0, 1, PICKUP);
        assertEquals(2, trough.target(COW));
        // Slot 46 plus a job's ordinal is the toggle for that job.
        click(46 + MILK.ordinal(), 0, PICKUP);
        assertFalse(trough.does(MILK));

        var menu = player.containerMenu;
        // Clicks on slot 45, on slot 60 past the 54 slots, and on a removed trough change nothing.
        // The menu stays open, nothing is carried, and the displayed stack remains.
        click(45, 0, PICKUP);
        click(60, 0, PICKUP);
        trough.setRemoved();
        click(0, 0, PICKUP);
        assertSame(menu, player.containerMenu);
        assertEquals(2, trough.target(COW));
        assertTrue(menu.carried.isEmpty());
        assertFalse(book().getItem(0).isEmpty());
    }

    @Test
    void censusSumsUpTheHerdAndTheTrough() {
        fill(new ItemStack(WHEAT));
        spawn(COW, 1).setHealth(5);
        spawn(COW, 2).setAge(-5);
        spawn(COW, 3).setInLove(null);
        spawn(COW, -1).setAge(100);
        spawn(SHEEP, 0);
        assertEquals("Around this trough: 4 Cow (1 ready, 1 hurt, 1 young, 1 in love, 1 cooling down), 1 Sheep (1 ready),"
                + " 5 animals in all, 1 item in the trough", Fodderfold.census(level, AT).getString());
        assertEquals("No animals within 8 blocks of this trough", Fodderfold.census(level, new BlockPos(100, 64, 100)).getString());
    }

    @Test
    void titlesGoToAConnectedPlayerInOrder() {
        Component title = Component.literal("Herd"), subtitle = Component.literal("fed");
        Gui.title(player, title, subtitle);
        // Expects the timing packet first (8 ticks fading in, 40 shown, 14 fading out), then the
        // subtitle, then the title.
        assertEquals(List.of(new ClientboundSetTitlesAnimationPacket(8, 40, 14), new ClientboundSetSubtitleTextPacket(subtitle),
                new ClientboundSetTitleTextPacket(title)), player.connection.sent);
        // Must not throw for a player who never joined.
        Gui.title(new ServerPlayer(level), title, subtitle);
    }
}
