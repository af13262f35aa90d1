// Stand-in for Forge: builds a channel.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    /**
     * The name is ignored in this stub, while Forge's builder keeps it as the channel's name.
     */
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
