/*
 * Runs after the level renderer submits entities each frame. It wraps that call's pose stack,
 * level render state and node collector in a LevelRenderContext, then fires the before, after and
 * end hooks of LevelRenderEvents back to back at that one point.
 */
package net.brasanix.asterion.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
abstract class NativeLevelSubmissionMixin {
    @Inject(method = "submitEntities", at = @At("TAIL"))
    private void asterion$overlays(
            final PoseStack poseStack,
            final LevelRenderState levelState,
            final SubmitNodeCollector nodeCollector,
            final CallbackInfo ci) {
        // The anonymous context only returns the captured arguments, so listeners draw into this
        // frame's collector.
        final var context = new LevelRenderContext() {
            @Override
            public LevelRenderState levelState() {
                return levelState;
            }

            @Override
            public PoseStack poseStack() {
                return poseStack;
            }

            @Override
            public SubmitNodeCollector submitNodeCollector() {
                return nodeCollector;
            }
        };
        // All three stages fire here in sequence, so before-listeners still run after entity
        // submission.
        LevelRenderEvents.before(context);
        LevelRenderEvents.after(context);
        LevelRenderEvents.end(context);
    }
}
