package net.brasanix.asterion.neoforge;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.game.WeaponCombatSystem;
import net.brasanix.asterion.worldgen.ArenaDebris;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod(Asterion.MOD_ID)
public final class AsterionNeoForge {
    /**
     * Mod entry point; each step only attaches listeners, which run later when their events fire.
     */
    public AsterionNeoForge(final IEventBus modBus) {
        // First, so the mod-bus listeners below reach the bus.
        NativeBus.initialize(modBus);
        NativeLifecycle.register();
        // Before the Afterblow bonus, so a blocked hit is cancelled before it spends a charge.
        WeaponCombatSystem.initialize();
        // Registry and payload listeners are only attached here; they run when the mod bus posts
        // RegisterEvent and RegisterPayloadHandlersEvent.
        Asterion.register();
        NativeNetworking.register();
        // Every incoming hit passes through afterblowDamage, whose result replaces the amount.
        NativeBus.event(LivingIncomingDamageEvent.class).addListener(event -> event.setAmount(WeaponCombatSystem.afterblowDamage(
                event.getSource(), event.getAmount(), event.getEntity().level().getGameTime())));
        // Debris is flushed after every server tick.
        NativeBus.event(ServerTickEvent.Post.class).addListener(event -> ArenaDebris.flush(event.getServer()));
        // Static state outlives a server, as in NativeLifecycle.
        NativeBus.event(ServerStoppedEvent.class).addListener(event -> ArenaDebris.clear());
    }
}
