// Stand-in for Minecraft: a packet's bytes, with booleans, ints and length-prefixed UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean readBoolean() { return buf.readBoolean(); }
    public int readInt() { return buf.readInt(); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public void writeInt(int value) { buf.writeInt(value); }

    public void writeUtf(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int here, while the game writes a VarInt, so these
        // bytes differ from the game's packets.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String readUtf(int maxLength) {
        String text = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        return text;
    }
}
