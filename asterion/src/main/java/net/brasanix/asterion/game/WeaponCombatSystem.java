/*
 * Adds a stored damage bonus to direct hits by a player holding the Afterblow weapon, and lets
 * such a player cancel incoming damage. initialize registers the two damage event listeners once;
 * the after-damage listener passes every hit to EnchantmentGameplay before spending the weapon's
 * stored charge.
 */
package net.brasanix.asterion.game;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.item.AfterblowItem;
import net.brasanix.asterion.nativeapi.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class WeaponCombatSystem {
    private static boolean initialized;

    private WeaponCombatSystem() {
    }

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        // A false result cancels the damage; tryBlock is reached only for ServerPlayer victims.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof ServerPlayer player) || !AfterblowItem.tryBlock(player, source, amount));
        ServerLivingEntityEvents.AFTER_DAMAGE.register(WeaponCombatSystem::afterDamage);
    }

    public static float afterblowDamage(
            final DamageSource source, final float damage, final long gameTime) {
        // Projectiles and other indirect hits fall through unchanged, since the player must also
        // be the direct source.
        if (!(source.getEntity() instanceof ServerPlayer attacker) || source.getDirectEntity() != attacker) return damage;
        final var weapon = attacker.getMainHandItem();
        if (!weapon.is(Asterion.AFTERBLOW)) return damage;
        // Non-positive or non-finite damage spends nothing; damage 6 with 4 stored returns 10.
        final float stored = damage > 0.0F && Float.isFinite(damage)
                ? AfterblowItem.consumeStored(weapon, gameTime) : 0.0F;
        return stored > 0.0F && Float.isFinite(damage) ? damage + stored : damage;
    }

    private static void afterDamage(final LivingEntity victim,
                                    final DamageSource source,
                                    final float baseDamage, final float damageTaken, final boolean blocked) {
        EnchantmentGameplay.afterDamage(victim, source, damageTaken, blocked);
        if (damageTaken <= 0.0F || !(source.getEntity() instanceof ServerPlayer attacker)
                || source.getDirectEntity() != attacker) return;
        final var weapon = attacker.getMainHandItem();
        // The returned amount is discarded; this runs only when the hit actually dealt damage.
        if (weapon.is(Asterion.AFTERBLOW)) AfterblowItem.consumeStored(weapon, attacker.level().getGameTime());
    }
}
