// Stand-in of the game for running the mod here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);
    public Style withItalic(Boolean italic) { return new Style(color, italic); }
}
