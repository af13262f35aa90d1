// Stand-in for Minecraft: chat text, literal or translated from the loaded lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    /** Filled by the launcher from assets/<modid>/lang/en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translate;

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public String getString() {
        return translate ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
