// Stand-in.
package software.bernie.geckolib.renderer;

import net.minecraft.class_756;

public class GeoItemRenderer<T> extends class_756 {
}
