// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    public final Map<Identifier, Object> registered = new LinkedHashMap<>();
    /**
     * The registry key is ignored and every value is stored by name alone, while NeoForge
     * registers only when the key matches the event's registry.
     */
    public <T> void register(ResourceKey<? extends Registry<T>> registry, Identifier name, Supplier<T> value) { registered.put(name, value.get()); }
}
