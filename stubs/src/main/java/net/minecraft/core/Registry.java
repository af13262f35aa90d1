// Stand-in for Minecraft: ids mapped to entries in registration order; get falls back to the default id.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final ResourceLocation defaultId;

    public Registry(String defaultId) {
        this.defaultId = defaultId == null ? null : ResourceLocation.parse(defaultId);
    }

    /**
     * Stub registries are never frozen, so register works at any time, unlike the game's
     * registries after bootstrap.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    public T get(ResourceLocation id) {
        return getOptional(id).orElseGet(() -> defaultId == null ? null : entries.get(defaultId));
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
