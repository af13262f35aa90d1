// Stand-in for Minecraft: a named key binding; its bound key is merged here.
package net.minecraft.client;

public class KeyMapping {
    private final String name, category;
    private final int key;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public KeyMapping getKey() { return this; }
    public int getValue() { return key; }
}
