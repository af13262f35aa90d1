/*
 * Defines the mod's creative-menu tab, placed after the combat tab, with a translated title, the
 * icon item as its icon and three mod items listed in it; Forge only creates the tab once this
 * deferred register is registered on the mod event bus.
 */
package fr.teltavel.epicka.tabs;

import fr.teltavel.epicka.items.ItemRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.CREATIVE_MODE_TAB, "epicka");

    /**
     * The icon and item lookups sit inside suppliers, so they run only when the tab is built and
     * displayed.
     */
    public static final RegistryObject<CreativeModeTab> EPICKA_TAB = CREATIVE_MODE_TABS.register("rpgmounts_tab",
            () -> CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.COMBAT)
                    .title(Component.translatable("itemGroup.epicka_tab"))
                    .icon(() -> ItemRegister.EPICKA_ICON_ITEM.get().getDefaultInstance())
                    .displayItems((pParameters, pOutput) -> {
                        // Items appear in the tab in the order accepted here.
                        pOutput.accept(ItemRegister.NAMER_ITEM.get());
                        pOutput.accept(ItemRegister.EPICKA_ICON_ITEM.get());
                        pOutput.accept(ItemRegister.MOUNTER_ITEM.get());
                    })
                    .build());
}
