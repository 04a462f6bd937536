// Stand-in for Blaze3D's VertexConsumer: only what Create: Big Pharma calls. Not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** A buffer that only takes vertices. */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int r, int g, int b, int a);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        return addVertex(p.x, p.y, p.z);
    }

    /** Internal: records every vertex as {x, y, z, r, g, b, a} (position already transformed). */
    final class Recorder implements VertexConsumer {
        /**
         * Each vertex keeps 255 in all color slots until setColor follows it; UV, overlay, light
         * and normal calls are accepted and dropped, so only position and color are recorded.
         */
        public final List<float[]> vertices = new ArrayList<>();

        public int vertexCount() {
            return vertices.size();
        }

        private float[] last() {
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new float[]{x, y, z, 255, 255, 255, 255});
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            float[] v = last();
            v[3] = r; v[4] = g; v[5] = b; v[6] = a;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
