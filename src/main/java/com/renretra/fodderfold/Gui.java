/*
 * Builds server-side chest menus whose clicks go to a Click handler instead of moving items, plus
 * helpers that prepare icons, frames, sounds and titles. Callers fill a slot-to-stack map with
 * icon, lore, glint and frame, then pass it to open, which copies it into a SimpleContainer and
 * opens a Menu over it. Menu.clicked forwards clicks on non-pane container slots to the handler.
 * ping and title send packets straight to the player's connection and do nothing when it is null.
 */
package com.renretra.fodderfold;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/**
 * A server-side chest GUI: clicks go to a handler instead of moving items,
 * so the icons in it can never be taken out.
 */
public final class Gui {
    /** Filler panes: purely visual, never clickable. */
    static final Item PANE = BuiltInRegistries.ITEM.getValue(Identifier.parse("minecraft:gray_stained_glass_pane"));

    /**
     * Called by Menu.clicked only for container slots that do not hold a filler pane; slot is the
     * container index and button the raw mouse button.
     */
    public interface Click {
        /**
         * @param shift {@code true} when the click was a shift-click
         *              (it arrives as QUICK_MOVE)
         */
        void click(ServerPlayer player, int slot, int button, boolean shift);
    }

    static final class Menu extends ChestMenu {
        private final Click handler;

        Menu(int id, Inventory inventory, Container container, int rows, Click handler) {
            // Only 6 and 4 rows get their own menu type; any other row count, such as 5, gets the
            // 9x3 type.
            super(rows == 6 ? MenuType.GENERIC_9x6 : rows == 4 ? MenuType.GENERIC_9x4 : MenuType.GENERIC_9x3,
                id, inventory, container, rows);
            this.handler = handler;
        }

        @Override
        public void clicked(int slot, int button, ContainerInput type, Player player) {
            // Negative slots (clicks outside the window), slots at or past the container size (the
            // player's own inventory) and pane slots never reach the handler, and super.clicked is
            // never called, so no item moves.
            if (slot >= 0 && slot < getContainer().getContainerSize()
                && player instanceof ServerPlayer sp
                && !getContainer().getItem(slot).is(PANE)) {
                handler.click(sp, slot, button, type == ContainerInput.QUICK_MOVE);
            }
            // Sends pending slot changes, including ones the handler just made to the container,
            // to the viewer.
            broadcastChanges();
        }

        @Override
        public ItemStack quickMoveStack(Player player, int slot) {
            // Returning EMPTY ends any shift-click transfer at once, so nothing is moved.
            return ItemStack.EMPTY;
        }

        @Override
        public boolean canDragTo(Slot slot) {
            return false;
        }
    }

    /** Opens the GUI and returns the backing container so callers can refresh it. */
    public static SimpleContainer open(ServerPlayer player, Component title, int rows,
                                       Map<Integer, ItemStack> icons, Click handler) {
        // Icons are keyed by container slot index, 0 to rows*9-1; slots missing from the map stay
        // empty.
        SimpleContainer box = new SimpleContainer(rows * 9);
        icons.forEach(box::setItem);
        // Reopening over one of these menus is a page turn, not opening a
        // container
        boolean turning = player.containerMenu instanceof Menu;
        // containerMenu has to be checked before openMenu, because afterwards it is the new Menu.
        player.openMenu(new SimpleMenuProvider(
            (id, inventory, viewer) -> new Menu(id, inventory, box, rows, handler), title));
        if (turning) {
            ping(player, SoundEvents.BOOK_PAGE_TURN, 1f);
        } else {
            ping(player, SoundEvents.ENDER_CHEST_OPEN, 1.3f);
        }
        return box;
    }

    /**
     * Builds a stack whose name and lore lines all render without italics.
     */
    public static ItemStack icon(Item item, Component name, List<Component> lore) {
        ItemStack stack = new ItemStack(item);
        // Custom names render italic by default; this turns that off.
        stack.set(DataComponents.CUSTOM_NAME, name.copy().withStyle(s -> s.withItalic(false)));
        lore(stack, lore);
        return stack;
    }

    /**
     * Replaces any existing lore on the stack; each line is copied before styling, so the caller's
     * components are left unchanged.
     */
    public static void lore(ItemStack stack, List<Component> lines) {
        stack.set(DataComponents.LORE,
            new ItemLore(lines.stream().<Component>map(l -> l.copy().withStyle(s -> s.withItalic(false))).toList()));
    }

    /**
     * Fills every slot in rows fromRow to toRow-1 that has no icon yet with a blank-named pane,
     * e.g. rows 0 to 6 cover slots 0 to 53; call it after placing the real icons.
     */
    public static void frame(Map<Integer, ItemStack> icons, int fromRow, int toRow) {
        for (int i = fromRow * 9; i < toRow * 9; i++) {
            icons.putIfAbsent(i, icon(PANE, Component.literal(" "), List.of()));
        }
    }

    /** An icon with the enchantment shimmer, used to show a setting is on. */
    public static ItemStack glint(ItemStack stack) {
        // Forces the glint on even without enchantments; the same stack is changed and returned.
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return stack;
    }

    public static void ping(ServerPlayer player, SoundEvent sound, float pitch) {
        if (player.connection != null) {
            player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), SoundSource.MASTER,
                player.getX(), player.getY(), player.getZ(), 0.6f, pitch, 0L));
        }
    }

    /** Big screen title with a subtitle. */
    public static void title(ServerPlayer player, Component title, Component subtitle) {
        if (player.connection == null) return;
        // Fade in 8 ticks, stay 40 and fade out 14; the subtitle is sent first so it is already
        // set when the title packet makes both appear.
        player.connection.send(new ClientboundSetTitlesAnimationPacket(8, 40, 14));
        player.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
        player.connection.send(new ClientboundSetTitleTextPacket(title));
    }
}
