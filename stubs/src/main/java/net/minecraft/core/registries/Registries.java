// Stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "item"));
    public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPE =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "particle_type"));
}
