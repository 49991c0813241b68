/*
 * Builds the herd book menu for one trough from the living animals within range, grouped by
 * display name, with one icon per kind and a row of job toggles. Each clickable slot maps to three
 * Runnables, for left-click, right-click and shift-click. The Gui handler runs one of them, plays
 * a sound and reopens the book, so counts and states are rebuilt from the trough. Values captured
 * in the lambdas are those seen when the book was built; only the reopen brings them up to date.
 */
package com.renretra.fodderfold;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

/**
 * The herd book: a chest GUI listing the animal kinds near a trough, with
 * the herd size each should keep and the jobs the trough does. Its actions
 * change the {@link Fodderfold.TroughEntity} directly.
 */
public final class HerdBook {
    /**
     * The jobs a trough can be set to do; each one is a bit in a mask.
     */
    public enum Job {
        /**
         * Order matters: bit(), JOB_ICON and the job slots 46 plus ordinal all go by the ordinal,
         * e.g. SHEAR is ordinal 3, bit 8, slot 49.
         */
        BREED("Breed", "Animals that are ready eat and fall in love"),
        HEAL("Heal", "Hurt animals eat and mend"),
        GATHER("Gather", "Eggs and scutes go into the trough"),
        SHEAR("Shear", "Needs shears in the trough"),
        MILK("Milk", "Needs a bucket in the trough"),
        BUTCHER("Butcher", "Needs a sword in the trough"),
        COMPOST("Compost", "The herd's manure fills a composter beside the trough");

        final String title;
        final String what;

        Job(String title, String what) {
            this.title = title;
            this.what = what;
        }

        public int bit() {
            return 1 << ordinal();
        }
    }

    /**
     * Indexed by Job ordinal, so it must match the enum's order and length.
     */
    private static final Item[] JOB_ICON = {Items.WHEAT, Items.GOLDEN_APPLE, Items.EGG,
        Items.SHEARS, Items.BUCKET, Items.IRON_SWORD, Items.COMPOSTER};

    /** Largest herd size the book lets one set. */
    public static final int MOST = 64;

    private static Component gray(String s) {
        return Component.literal(s).withStyle(ChatFormatting.GRAY);
    }

    private static Component yellow(String s) {
        return Component.literal(s).withStyle(ChatFormatting.YELLOW);
    }

    /**
     * Looks up the kind's spawn egg by id, e.g. minecraft:cow gives minecraft:cow_spawn_egg; kinds
     * with no such item show a lead.
     */
    private static Item egg(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        var egg = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id.getNamespace(), id.getPath() + "_spawn_egg"));
        return egg == Items.AIR ? Items.LEAD : egg;
    }

    public static void open(ServerPlayer player, Fodderfold.TroughEntity trough) {
        // Count everything near the trough, grouped by kind
        Map<String, List<Animal>> kinds = new TreeMap<>();
        // The box reaches RANGE blocks sideways and 3 blocks up and down from the trough's block.
        for (Animal a : player.level().getEntitiesOfClass(Animal.class,
            new AABB(trough.getBlockPos()).inflate(Fodderfold.RANGE, 3, Fodderfold.RANGE),
            LivingEntity::isAlive)) {
            kinds.computeIfAbsent(a.getType().getDescription().getString(), k -> new ArrayList<>()).add(a);
        }
        Map<Integer, ItemStack> icons = new HashMap<>();
        Map<Integer, Runnable[]> act = new HashMap<>(); // left / right / shift-click
        int slot = 0;
        for (var e : kinds.entrySet()) {
            // Kind icons use only slots 0 to 35, the top four rows; kinds past the 36th in sort
            // order are not shown.
            if (slot >= 36) break;
            EntityType<?> type = e.getValue().get(0).getType();
            int grown = 0, young = 0, hurt = 0, ready = 0;
            for (Animal a : e.getValue()) {
                if (a.isBaby()) young++; else grown++;
                if (a.getHealth() < a.getMaxHealth()) hurt++;
                // Age 0 means grown and off its breeding cooldown.
                if (a.getAge() == 0 && a.canFallInLove()) ready++;
            }
            int target = trough.target(type);
            List<Component> lore = new ArrayList<>(List.of(
                gray(grown + " grown, " + young + " young"),
                gray(ready + " ready to breed, " + hurt + " hurt")));
            lore.add(target > 0 ? Component.literal("Herd size: " + target).withStyle(ChatFormatting.GREEN)
                : gray("Herd size: not set (breeds to " + Fodderfold.herdCap + ", butchers over " + Fodderfold.keep + ")"));
            lore.add(yellow("Click: one more"));
            lore.add(yellow("Right-click: one less"));
            lore.add(yellow("Shift-click: " + (target > 0 ? "not set" : "keep the " + Math.max(2, grown) + " there are")));
            ItemStack icon = Gui.icon(egg(type),
                Component.literal(e.getKey()).withStyle(ChatFormatting.GOLD), lore);
            // The stack size shows the grown count clamped to 1..max stack, so a herd of only
            // young still shows 1.
            icon.setCount(Math.max(1, Math.min(grown, icon.getMaxStackSize())));
            // A glinting icon is a herd with a size set; shift-click clears
            // the size, or sets it to the grown count there is now
            if (target > 0) Gui.glint(icon);
            icons.put(slot, icon);
            // Clicks adjust from the set target or, if none, from the grown count but at least 2,
            // e.g. unset with 5 grown: click sets 6, right-click sets 4; results stay within
            // 2..MOST.
            int now = target > 0 ? target : Math.max(2, grown);
            int start = Math.max(2, grown);
            act.put(slot++, new Runnable[] {
                () -> trough.setTarget(type, Math.min(MOST, now + 1)),
                () -> trough.setTarget(type, Math.max(2, now - 1)),
                () -> trough.setTarget(type, target > 0 ? 0 : start)});
        }
        // With no animals in range, a single hint icon sits in slot 13, and no action is mapped to
        // it.
        if (kinds.isEmpty()) {
            icons.put(13, Gui.icon(Items.LEAD,
                Component.literal("No animals within " + Fodderfold.RANGE + " blocks").withStyle(ChatFormatting.GRAY),
                List.of(gray("Bring some, the trough does the rest"))));
        }
        for (Job job : Job.values()) {
            boolean on = trough.does(job);
            ItemStack icon = Gui.icon(JOB_ICON[job.ordinal()],
                Component.literal(job.title + ": " + (on ? "on" : "off"))
                    .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED),
                List.of(gray(job.what), yellow("Click: turn it " + (on ? "off" : "on"))));
            // Job slots run 46 to 52 on the bottom row, leaving 45 and 53 to the frame.
            icons.put(46 + job.ordinal(), on ? Gui.glint(icon) : icon);
            // Every click on a job is a toggle
            Runnable turn = () -> trough.turn(job, !on);
            act.put(46 + job.ordinal(), new Runnable[] {turn, turn, turn});
        }
        // Framing after all icons are placed means panes only fill gaps, and Menu ignores clicks
        // on them.
        Gui.frame(icons, 0, 6);
        Gui.open(player, Component.literal("Herd Book"), 6, icons, (viewer, index, button, shift) -> {
            Runnable[] r = act.get(index);
            // Pane and empty slots have no actions, and a removed trough ignores every click.
            if (r == null || trough.isRemoved()) return;
            // Shift-click takes priority over the button; button 1 is a right-click and anything
            // else counts as a left-click.
            r[shift ? 2 : button == 1 ? 1 : 0].run();
            Gui.ping(viewer, SoundEvents.EXPERIENCE_ORB_PICKUP, 1.4f);
            // Reopening while the book is open goes through Gui.open with a Menu already showing,
            // so it plays the page-turn sound.
            open(viewer, trough); // refresh the counts
        });
    }

    private HerdBook() {}

}
