// Stand-in for Forge: an entry of a DeferredRegister, made by the registry event.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> {
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    T create() {
        value = supplier.get();
        return value;
    }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present");
        return value;
    }
}
