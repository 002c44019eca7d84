/*
 * Runs each mixin's methods directly, without applying the mixin to a game class. It checks that
 * the level overlay hook fires the before, after and end phases in that order, with one shared
 * context carrying the frame's state, pose stack and collector. It checks that render-state data
 * is created only on write and read back only under the same key instance. It checks that the
 * water fluid mixin reports NeoForge's water type.
 */
package net.brasanix.asterion.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.brasanix.asterion.neoforge.mixin.NativeRenderStateMixin;
import net.brasanix.asterion.neoforge.mixin.WaterFluidTypeMixin;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.neoforged.neoforge.common.NeoForgeMod;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The game applies the mixins; here each mixin's own method runs as it would once applied. */
class MixinTest {
    @Test
    void overlayPhasesRunInOrderWithOneContextOfTheFrame() throws Exception {
        List<Object> seen = new ArrayList<>();
        // Listeners are registered in reverse phase order, so the recorded order comes from the
        // hook and not from registration.
        LevelRenderEvents.END.register(context -> seen.addAll(List.of("end", context)));
        LevelRenderEvents.AFTER.register(context -> seen.addAll(List.of("after", context)));
        LevelRenderEvents.BEFORE.register(context -> seen.addAll(List.of("before", context)));
        var pose = new PoseStack();
        var state = new LevelRenderState();
        SubmitNodeCollector collector = new SubmitNodeCollector() { };
        // The hook is private, so it is reached by reflection, and its CallbackInfo argument is
        // passed as null.
        var overlays = NativeLevelSubmissionMixin.class.getDeclaredMethod("asterion$overlays",
                PoseStack.class, LevelRenderState.class, SubmitNodeCollector.class, CallbackInfo.class);
        overlays.setAccessible(true);
        overlays.invoke(new NativeLevelSubmissionMixin() { }, pose, state, collector, null);
        // seen holds label and context pairs; index 1 is the context handed to the before phase,
        // and the assertion requires the same one for all three.
        var context = (LevelRenderContext) seen.get(1);
        assertEquals(List.of("before", context, "after", context, "end", context), seen);
        // The context returns exactly the objects passed to the hook.
        assertEquals(List.of(state, pose, collector), List.of(context.levelState(), context.poseStack(), context.submitNodeCollector()));
    }

    @Test
    void renderStateDataIsReadBackUnderItsOwnKeyOnly() {
        var state = new NativeRenderStateMixin() { };
        var glow = new RenderStateDataKey<String>();
        assertNull(state.getData(glow));
        // Reading did not create the map.
        assertNull(state.asterion$nativeData(false));
        state.setData(glow, "bright");
        assertEquals("bright", state.getData(glow));
        // A fresh key of the same type finds nothing, because keys compare by identity.
        assertNull(state.getData(new RenderStateDataKey<String>()));
    }

    @Test
    void waterFluidsReportNeoForgesWaterType() {
        // The same object as the value of NeoForge's water type holder.
        assertSame(NeoForgeMod.WATER_TYPE.value(), new WaterFluidTypeMixin() { }.getFluidType());
    }
}
