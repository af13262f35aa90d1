// Stand-in for Minecraft: a namespaced id, "path" alone meaning "minecraft:path".
package net.minecraft.resources;

/**
 * Accepts the same characters as Minecraft's ResourceLocation.
 */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        // Minecraft throws ResourceLocationException here.
        if (location == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + id);
        return location;
    }

    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        // An id starting with a colon gives null here, while Minecraft reads it as "minecraft".
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) return null;
        return new ResourceLocation(namespace, path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
