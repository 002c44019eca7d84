/*
 * An abstract FlowingFluid subclass with no members of its own.
 */
package net.brasanix.asterion.fluid;

import net.minecraft.world.level.material.FlowingFluid;

public abstract class TidalWaterFluid extends FlowingFluid {
}
