// Stand-in of the game for running the mod here.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }
    // On the server a translatable text reads as its key.
    public static Component translatable(String key) { return new Component(key); }
    public Component withStyle(ChatFormatting color) { style = new Style(color, style.italic()); return this; }
    public Component withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public Component copy() { return new Component(text).withStyle(s -> style); }
    public String getString() { return text; }
    @Override public String toString() { return text; }
}
