// Stand-in.
package net.neoforged.neoforge.common;

import java.util.Set;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeMod {
    public static final Holder<FluidType> WATER_TYPE = new Holder<>(new FluidType(), Set.of());
}
