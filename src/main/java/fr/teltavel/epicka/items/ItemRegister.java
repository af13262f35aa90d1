/*
 * Declares the mod's three items in a Forge deferred register under the "epicka" namespace; the
 * register has to be attached to the mod event bus before the RegistryObject fields resolve.
 */
package fr.teltavel.epicka.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegister {

    /**
     * Entries get names such as epicka:namer_item, and their suppliers run only when Forge fires
     * registration, not at class load.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "epicka");

    public static final RegistryObject<Item> NAMER_ITEM = ITEMS.register("namer_item", () -> new ItemNamer(new Item.Properties()));

    /**
     * A plain Item with no behaviour of its own.
     */
    public static final RegistryObject<Item> EPICKA_ICON_ITEM = ITEMS.register("epicka_icon_item", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> MOUNTER_ITEM = ITEMS.register("mounter_item", () -> new ItemMounter(new Item.Properties()));

}
