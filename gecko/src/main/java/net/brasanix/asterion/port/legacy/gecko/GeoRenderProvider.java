/*
 * Lets implementers of GeckoLib's RenderProvider supply only a GeoItemRenderer instead of a
 * separate custom renderer.
 */
package net.brasanix.asterion.port.legacy.gecko;

import net.minecraft.class_756;

import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public interface GeoRenderProvider extends RenderProvider {

    GeoItemRenderer<?> getGeoItemRenderer();


    @Override
    default class_756 getCustomRenderer() {
        // The GeoItemRenderer itself is returned as the custom renderer.
        return this.getGeoItemRenderer();
    }
}
