// Stand-in.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_756;

public interface RenderProvider {
    default class_756 getCustomRenderer() { return new class_756(); }
}
