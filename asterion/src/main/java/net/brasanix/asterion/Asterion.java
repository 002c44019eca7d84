/*
 * Holds the mod's namespace, its one item and its one particle type, and registers both. The two
 * objects are built once, when the class loads. register only adds a RegisterEvent listener
 * through NativeBus. When that event is later posted, the suppliers return these same static
 * instances, so a check such as stack.is(Asterion.AFTERBLOW) compares against the registered
 * object itself.
 */
package net.brasanix.asterion;

import net.brasanix.asterion.item.AfterblowItem;
import net.brasanix.asterion.nativeapi.fabric.api.particle.v1.FabricParticleTypes;
import net.brasanix.asterion.neoforge.NativeBus;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Asterion {
    public static final String MOD_ID = "asterion";
    public static final AfterblowItem AFTERBLOW = new AfterblowItem(new Item.Properties());
    public static final SimpleParticleType DOOR_SMOKE = FabricParticleTypes.simple();

    private Asterion() {}

    /**
     * Prefixes the mod namespace, so id("afterblow") names asterion:afterblow.
     */
    public static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static void register() {
        NativeBus.event(RegisterEvent.class).addListener(event -> {
            event.register(Registries.ITEM, id("afterblow"), () -> AFTERBLOW);
            event.register(Registries.PARTICLE_TYPE, id("door_smoke"), () -> DOOR_SMOKE);
        });
    }
}
