// Stand-in.
package net.minecraft.commands;

public class Commands {
    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
