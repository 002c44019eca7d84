/*
 * Builds particle types that carry no extra data; every call returns a new, distinct anonymous
 * SimpleParticleType constructed with false.
 */
package net.brasanix.asterion.nativeapi.fabric.api.particle.v1;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * Only the simple (no-data) particle-type factory.
 */
public final class FabricParticleTypes {
    private FabricParticleTypes() {}

    public static SimpleParticleType simple() {
        return new SimpleParticleType(false) {};
    }
}
