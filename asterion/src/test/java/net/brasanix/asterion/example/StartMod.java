package net.brasanix.asterion.example;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.neoforge.AsterionNeoForge;
import net.brasanix.asterion.neoforge.AsterionNeoForgeClient;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforge.registries.RegisterEvent;

/** The host's part, as NeoForge does it, once per process: loads the mod and posts its registration events. */
public final class StartMod {
    /**
     * Mod bus that accepts only IModBusEvent events, built here because this class plays the host.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final RegisterEvent REGISTRY = new RegisterEvent();
    public static final RegisterPayloadHandlersEvent PAYLOADS = new RegisterPayloadHandlersEvent();

    static {
        ModList.get().mods().add(new ModContainer(new IModInfo(Asterion.MOD_ID, "Asterion")));
        // Client first: its mod-bus listeners wait in NativeBus until the common entry binds the bus.
        new AsterionNeoForgeClient();
        new AsterionNeoForge(MOD_BUS);
        // Both entries are built before anything is posted, so their listeners are attached;
        // registration comes before payloads.
        MOD_BUS.post(REGISTRY);
        MOD_BUS.post(PAYLOADS);
    }

    public static void main(final String[] args) {
        // Prints each registered id, for example asterion:afterblow and asterion:door_smoke.
        REGISTRY.registered.keySet().forEach(id -> System.out.println("registered " + id));
        // Prints each payload id, for example asterion:boss_telegraph and asterion:arena_debris.
        PAYLOADS.registrar("1").playToClient.keySet().forEach(type -> System.out.println("payload " + type.id()));
    }
}
