// Stand-in.
package net.minecraft.client;

public class KeyMapping {
}
