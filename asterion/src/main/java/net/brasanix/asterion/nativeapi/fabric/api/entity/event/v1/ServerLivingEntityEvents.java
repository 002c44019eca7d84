/*
 * Bridges NeoForge's living-damage events to two listener interfaces. Both events use the
 * registrar constructor, so register puts each listener straight onto NeoForge.EVENT_BUS as its
 * own handler. Their own listener lists therefore stay empty, and forEach on them calls nothing.
 */
package net.brasanix.asterion.nativeapi.fabric.api.entity.event.v1;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public final class ServerLivingEntityEvents {
    /** A listener returning false cancels the incoming damage. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listener ->
            NeoForge.EVENT_BUS.addListener((LivingIncomingDamageEvent event) -> {
                // Any single false cancels the hit. A true does nothing, so it cannot undo a
                // cancel made by another listener.
                if (!listener.allowDamage(event.getEntity(), event.getSource(), event.getAmount())) event.setCanceled(true);
            }));

    /**
     * baseDamageTaken is the original damage and damageTaken the amount after changes; blocked is
     * true for any blocked amount above zero.
     */
    public static final Event<AfterDamage> AFTER_DAMAGE = new Event<>(listener ->
            NeoForge.EVENT_BUS.addListener((LivingDamageEvent.Post event) -> listener.afterDamage(event.getEntity(),
                    event.getSource(), event.getOriginalDamage(), event.getNewDamage(), event.getBlockedDamage() > 0.0F)));

    private ServerLivingEntityEvents() {}

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
    }

    @FunctionalInterface
    public interface AfterDamage {
        void afterDamage(LivingEntity entity, DamageSource source, float baseDamageTaken, float damageTaken, boolean blocked);
    }
}
