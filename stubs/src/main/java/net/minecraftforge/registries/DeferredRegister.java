// Stand-in for Forge: entries made and registered under <modid>:<name> once the registry event is posted.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** Posted on the mod bus by the launcher. */
    public static class RegisterEvent {}

    private final Registry<T> registry;
    private final String modId;
    private final Map<String, RegistryObject<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(supplier);
        // A repeated name replaces the earlier entry in this stub, where Forge throws on a
        // duplicate registration.
        entries.put(name, entry);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent event) -> entries.forEach(
                (name, entry) -> registry.register(ResourceLocation.parse(modId + ":" + name), entry.create())));
    }
}
