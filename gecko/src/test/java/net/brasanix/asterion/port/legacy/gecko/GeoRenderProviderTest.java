/*
 * Checks that getCustomRenderer on a GeoRenderProvider made from a lambda returning one
 * GeoItemRenderer gives back that same instance, compared by identity.
 */
package net.brasanix.asterion.port.legacy.gecko;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoItemRenderer;

class GeoRenderProviderTest {
    @Test
    void customRendererIsTheGeoItemRenderer() {
        final GeoItemRenderer<?> renderer = new GeoItemRenderer<>();
        final GeoRenderProvider provider = () -> renderer;
        assertSame(renderer, provider.getCustomRenderer());
    }
}
