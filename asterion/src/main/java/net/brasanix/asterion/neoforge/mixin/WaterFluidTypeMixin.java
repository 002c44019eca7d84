/*
 * Adds a getFluidType method to both of the mod's water fluids that returns NeoForge's water fluid
 * type, read from its registry holder on each call.
 */
package net.brasanix.asterion.neoforge.mixin;

import net.brasanix.asterion.fluid.HeavyWaterFluid;
import net.brasanix.asterion.fluid.TidalWaterFluid;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Gives the mod's two water fluids NeoForge's water {@link FluidType}.
 */
@Mixin({HeavyWaterFluid.class, TidalWaterFluid.class})
public abstract class WaterFluidTypeMixin {
    public FluidType getFluidType() {
        return NeoForgeMod.WATER_TYPE.value();
    }
}
