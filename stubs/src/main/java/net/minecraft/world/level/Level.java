// Stand-in.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class Level {
    public long gameTime;
    public boolean clientSide;
    public MinecraftServer server;
    public long getGameTime() { return gameTime; }
    public boolean isClientSide() { return clientSide; }
    public MinecraftServer getServer() { return server; }
}
