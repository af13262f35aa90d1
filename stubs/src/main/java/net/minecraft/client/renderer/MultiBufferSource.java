// Stand-in for Minecraft: render buffers; nothing is buffered.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void endBatch() {}
    }
}
