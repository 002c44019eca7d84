package net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1;

import java.util.Map;

/**
 * Lets a render state carry extra values keyed by RenderStateDataKey; the map is created on the
 * first setData.
 */
public interface FabricRenderState {
    /** The state's data map; null when it has none and {@code create} is false. */
    Map<RenderStateDataKey<?>, Object> asterion$nativeData(boolean create);

    @SuppressWarnings("unchecked")
    default <T> T getData(RenderStateDataKey<T> key) {
        // Reading never creates the map.
        final var data = asterion$nativeData(false);
        return data == null ? null : (T) data.get(key);
    }

    /**
     * Always asks for the map with create set, so it exists after this call.
     */
    default <T> void setData(RenderStateDataKey<T> key, T value) {
        asterion$nativeData(true).put(key, value);
    }
}
