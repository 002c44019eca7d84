// Stand-in.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddClientReloadListenersEvent extends Event implements IModBusEvent {
    public final Map<Identifier, PreparableReloadListener> registered = new LinkedHashMap<>();
    public void addListener(Identifier id, PreparableReloadListener listener) { registered.put(id, listener); }
}
