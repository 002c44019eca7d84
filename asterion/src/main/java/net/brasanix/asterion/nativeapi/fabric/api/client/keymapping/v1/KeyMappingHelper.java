/*
 * Collects key mappings in a static list and replays them, in the order added, into
 * RegisterKeyMappingsEvent; mappings added after that replay are never registered.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class KeyMappingHelper {
    private static final List<KeyMapping> KEYS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    /** Must be called before the key mapping registration event fires. */
    public static KeyMapping registerKeyMapping(final KeyMapping key) {
        KEYS.add(key);
        // Returning the same key lets callers store it inline.
        return key;
    }

    public static void register(final RegisterKeyMappingsEvent event) {
        KEYS.forEach(event::register);
    }
}
