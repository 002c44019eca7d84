package net.brasanix.asterion.game;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class EnchantmentGameplay {
    private EnchantmentGameplay() {}

    /**
     * Receives the victim, its damage source, the damage taken and whether any of it was blocked.
     */
    public static void afterDamage(
            final LivingEntity victim, final DamageSource source, final float damageTaken, final boolean blocked) {
        // The mod defines no enchantment of its own yet, so none applies.
    }
}
