package net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1;

/** Keys are compared by identity. */
public final class RenderStateDataKey<T> {
}
