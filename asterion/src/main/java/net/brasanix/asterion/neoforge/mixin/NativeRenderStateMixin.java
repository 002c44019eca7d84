/*
 * Mixes a lazily created side-data map into entity and block-entity render states.
 * asterion$nativeData(false) returns null until some call passes true, which creates the map once;
 * every later call returns that same map.
 */
package net.brasanix.asterion.neoforge.mixin;

import java.util.IdentityHashMap;
import java.util.Map;

import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.FabricRenderState;
import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores Fabric-render-state side data on entity and block-entity render states, created lazily. */
@Mixin({EntityRenderState.class, BlockEntityRenderState.class})
public abstract class NativeRenderStateMixin implements FabricRenderState {
    @Unique
    private Map<RenderStateDataKey<?>, Object> asterion$nativeRenderData;

    @Override
    public Map<RenderStateDataKey<?>, Object> asterion$nativeData(boolean create) {
        // An IdentityHashMap compares keys by reference, so two key objects that are equal but
        // distinct stay separate entries.
        if (this.asterion$nativeRenderData == null && create)
            this.asterion$nativeRenderData = new IdentityHashMap<>();
        return this.asterion$nativeRenderData;
    }
}
