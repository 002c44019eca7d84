/*
 * Three overlay phases that the mod fires itself. Each static method runs its phase's kept
 * listeners in registration order, with the context it was given. The order of the three phases,
 * and whether they share one context, rest with the caller.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.rendering.v1.level;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;

/** Level overlay phases, fired after entities are submitted. */
public final class LevelRenderEvents {
    /**
     * Built with the no-argument constructor, so register only appends to the list that these
     * methods walk.
     */
    public static final Event<Phase> BEFORE = new Event<>();
    public static final Event<Phase> AFTER = new Event<>();
    public static final Event<Phase> END = new Event<>();

    private LevelRenderEvents() {}

    public static void before(LevelRenderContext context) {
        BEFORE.forEach(listener -> listener.render(context));
    }

    public static void after(LevelRenderContext context) {
        AFTER.forEach(listener -> listener.render(context));
    }

    public static void end(LevelRenderContext context) {
        END.forEach(listener -> listener.render(context));
    }

    @FunctionalInterface
    public interface Phase {
        void render(LevelRenderContext context);
    }
}
