// Stand-in for Minecraft's MultiBufferSource: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** Internal: one vertex recorder per render type. */
    final class Recording implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer.Recorder getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recorder());
        }

        public int vertexCount() {
            return buffers.values().stream().mapToInt(VertexConsumer.Recorder::vertexCount).sum();
        }
    }
}
