/*
 * The client-only entry: hooks key mapping registration and client reload listener registration
 * through NativeBus. NativeBus holds these mod-bus listeners until the common entry binds the bus,
 * so this constructor may run first.
 */
package net.brasanix.asterion.neoforge;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.nativeapi.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.brasanix.asterion.nativeapi.fabric.api.resource.ResourceManagerHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@Mod(value = Asterion.MOD_ID, dist = Dist.CLIENT)
public final class AsterionNeoForgeClient {
    public AsterionNeoForgeClient() {
        NativeBus.event(RegisterKeyMappingsEvent.class).addListener(KeyMappingHelper::register);
        NativeBus.event(AddClientReloadListenersEvent.class).addListener(ResourceManagerHelper::registerClient);
    }
}
