package net.brasanix.asterion.nativeapi.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;

/**
 * Registers identifiable reload listeners per pack type and hands the
 * client-resources ones to the platform reload event.
 */
public interface ResourceManagerHelper {
    /**
     * Shared per pack type across all callers; lists grow for the life of the process and nothing
     * removes entries.
     */
    Map<PackType, List<IdentifiableResourceReloadListener>> LISTENERS = new EnumMap<>(PackType.class);

    static ResourceManagerHelper get(PackType type) {
        // Each call returns a fresh helper bound to the type; the list for that type is created on
        // first registration.
        return listener -> LISTENERS.computeIfAbsent(type, p -> new ArrayList<>()).add(listener);
    }

    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** Wire identifiable listeners into the platform client-resources reload. */
    static void registerClient(AddClientReloadListenersEvent event) {
        // Only client-resources listeners are forwarded; none registered yields an empty loop.
        for (IdentifiableResourceReloadListener listener : LISTENERS.getOrDefault(PackType.CLIENT_RESOURCES, List.of())) {
            event.addListener(listener.getFabricId(), listener);
        }
    }
}
