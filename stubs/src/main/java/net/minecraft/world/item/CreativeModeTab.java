// Stand-in for Minecraft: a creative tab, its title, icon and items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTab {
    public interface Output { void accept(Item item); }

    public interface DisplayItemsGenerator { void accept(Object parameters, Output output); }

    private final Builder builder;

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return builder.title;
    }

    public ItemStack getIconItem() {
        return builder.icon.get();
    }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // The generator gets null parameters, where Minecraft passes display parameters such as
        // the enabled features.
        builder.displayItems.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        /**
         * Ignores the tabs, which Minecraft uses to order the tab.
         */
        public Builder withTabsBefore(ResourceLocation... tabs) { return this; }
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItems = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
