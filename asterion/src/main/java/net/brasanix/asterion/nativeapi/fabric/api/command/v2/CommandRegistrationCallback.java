/*
 * A command registration hook that the mod fires itself: EVENT keeps listeners in a list. fire
 * passes each listener, in registration order, the dispatcher, build context and command selection
 * it was given.
 */
package net.brasanix.asterion.nativeapi.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>();

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
            Commands.CommandSelection environment);

    static void fire(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
            Commands.CommandSelection environment) {
        // All listeners share one dispatcher, so commands added by one listener are visible to the
        // next.
        EVENT.forEach(callback -> callback.register(dispatcher, registryAccess, environment));
    }
}
