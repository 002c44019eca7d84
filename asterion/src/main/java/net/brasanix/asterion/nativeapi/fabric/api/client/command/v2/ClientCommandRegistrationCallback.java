/*
 * Bridges client command registration onto NeoForge: each callback handed to EVENT's factory
 * becomes a RegisterClientCommandsEvent listener that receives the event's dispatcher and build
 * context.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Client command tree event corresponding to Fabric's API used by Asterion. */
@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(callback ->
            NeoForge.EVENT_BUS.addListener((RegisterClientCommandsEvent event) ->
                    callback.register(event.getDispatcher(), event.getBuildContext())));

    /**
     * The dispatcher is typed on CommandSourceStack, matching what the event's getDispatcher
     * returns.
     */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext);
}
