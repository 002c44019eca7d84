// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    public LivingEntity(Level level) { super(level); }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * No empty or already-using check and no duration, unlike Minecraft.
     */
    public void startUsingItem(InteractionHand hand) { useItem = hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public boolean isUsingItem() { return useItem != ItemStack.EMPTY; }
    public ItemStack getUseItem() { return useItem; }
}
