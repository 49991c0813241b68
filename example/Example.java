// Plays the host for Fodderfold on the stand-in game in stubs/: the Fabric start, the NeoForge start, then a world.
import com.renretra.fodderfold.Fodderfold;
import com.renretra.fodderfold.FodderfoldNeoForge;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Runs the Fabric, NeoForge and world sections in one process. The world section reuses the level
 * and player made in the Fabric section, so the player who places the trough has already joined.
 */
public final class Example {
    /**
     * Maps each item to its id in the item registry, so a tab prints as a list of ids rather than
     * object strings.
     */
    static List<Identifier> ids(List<Item> items) { return items.stream().map(BuiltInRegistries.ITEM::getKey).toList(); }

    public static void main(String[] args) throws Exception {
        // The event bus logs through log4j; its simple logger is enough here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // One key for the functional blocks tab, used by both the Fabric build and the NeoForge
        // build so that their printed lists can be compared.
        var functionalBlocks = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"));

        System.out.println("== Fabric");
        // Set before launch, because the settings path comes from getConfigDir, which resolves and
        // creates config under this directory, here run/config.
        FabricLoader.getInstance().gameDir = Path.of("run");
        // Creates and initialises every main entrypoint named in any fabric.mod.json on the class
        // path. This start writes a missing settings file, so the read below can rely on the file
        // being there.
        FabricLoader.getInstance().launch();
        Path settings = FabricLoader.getInstance().getConfigDir().resolve("fodderfold.json");
        // Collapses each run of whitespace to one space so the JSON prints on one line; for
        // example, a line break followed by two spaces becomes a single space.
        System.out.println(settings + ": " + Files.readString(settings).replaceAll("\\s+", " "));
        // Builds the host's list, then lets the registered listeners insert their items after an
        // anchor item; the trough is expected right after the composter.
        System.out.println("functional blocks tab: " + ids(CreativeModeTabEvents.build(functionalBlocks)));
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        // Joining fires the connection listeners; afterwards the player's known recipes are
        // expected to include fodderfold:trough.
        new MinecraftServer().join(player);
        System.out.println("a joining player knows: " + player.knownRecipes);

        System.out.println("== NeoForge");
        var bus = BusBuilder.builder().build();
        new FodderfoldNeoForge(bus);
        // The block event comes first because the mod adds its block, item and block entity type
        // when that event arrives.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE)) bus.post(new RegisterEvent(registry));
        Identifier trough = Identifier.fromNamespaceAndPath(Fodderfold.ID, "trough");
        System.out.println("registered: block " + BuiltInRegistries.BLOCK.containsKey(trough) + ", item " + BuiltInRegistries.ITEM.containsKey(trough)
                + ", block entity type " + BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(trough));
        // post hands back the event it was given, and that event's entries hold the tab as it
        // stands after the mod's listener ran.
        System.out.println("functional blocks tab: " + ids(bus.post(new BuildCreativeModeTabContentsEvent(functionalBlocks)).entries));

        System.out.println("== A world");
        BlockPos at = new BlockPos(0, 64, -2);
        ((BlockItem) Fodderfold.TROUGH_ITEM).place(new BlockPlaceContext(player, at));
        // Placing the block item set a block entity at this position, and that entity holds the
        // trough's slots.
        var box = (Fodderfold.TroughEntity) level.getBlockEntity(at);
        // Slot 0 holds the feed, and 64 wheat is enough for many healing and breeding rounds.
        box.setItem(0, new ItemStack(Items.WHEAT, 64));
        System.out.println("placed facing north: " + level.getBlockState(at).values());
        // The trough's centre is x 0.5, z -1.5. This cow and the next stand one block off that
        // centre, within feeding reach.
        EntityTypes.COW.spawn(level, 1.5, 64, -2.5);
        EntityTypes.COW.spawn(level, -0.5, 64, -1.5);
        EntityTypes.COW.spawn(level, 6.5, 64, -2.5); // farther than three blocks
        // Health 3 makes this sheep a hurt animal that the trough can heal.
        EntityTypes.SHEEP.spawn(level, 0.5, 64, -3.5).setHealth(3);
        System.out.println("before: " + Fodderfold.census(level, at).getString());
        // 300 ticks make thirty feeding rounds, at one round every ten ticks.
        for (int i = 0; i < 300; i++) level.tick();
        System.out.println("after 300 ticks: " + Fodderfold.census(level, at).getString());
        System.out.println("in the trough: " + box.getItem(0));

        // Sneaking while using the block opens the herd book instead of the trough's own slots.
        player.shiftKeyDown = true;
        level.getBlockState(at).useWithoutItem(level, player, new BlockHitResult(at, null));
        // The herd book is a chest menu, and its container holds the display stacks.
        var book = ((ChestMenu) player.containerMenu).getContainer();
        // Gray stained glass panes fill the unused slots, so only the named entries are printed,
        // each with its custom name and stack count.
        for (int i = 0; i < book.getContainerSize(); i++)
            if (!book.getItem(i).is(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("gray_stained_glass_pane"))))
                System.out.println("herd book slot " + i + ": " + book.getItem(i).get(DataComponents.CUSTOM_NAME) + " x" + book.getItem(i).getCount());
    }
}
