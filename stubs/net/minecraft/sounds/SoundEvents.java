// Stand-in of the game for running the mod here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(new SoundEvent("entity.generic.eat"));
    public static final Holder<SoundEvent> SHIELD_BREAK = Holder.direct(new SoundEvent("item.shield.break"));
    public static final SoundEvent SHEEP_SHEAR = new SoundEvent("entity.sheep.shear");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent BOOK_PAGE_TURN = new SoundEvent("item.book.page_turn");
    public static final SoundEvent ENDER_CHEST_OPEN = new SoundEvent("block.ender_chest.open");
}
