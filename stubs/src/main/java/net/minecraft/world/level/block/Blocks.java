// Stand-in.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block DEEPSLATE = new Block();
}
