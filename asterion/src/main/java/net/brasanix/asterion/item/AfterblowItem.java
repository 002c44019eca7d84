/*
 * An item raised like a shield that stores blocked damage on its own stack for one later payout.
 * use starts an open-ended hold. tryBlock acts only while the player is using this item: it adds
 * the incoming amount to whatever consumeStored still finds valid, then writes the sum and the
 * current game time into the stack's custom data. consumeStored returns the charge only within
 * WINDOW ticks of that time, and it removes both entries on every call.
 */
package net.brasanix.asterion.item;

import net.brasanix.asterion.Asterion;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/** Raised like a shield; blows it blocks are stored and dealt back by the next melee hit. */
public class AfterblowItem extends Item {
    /**
     * Custom-data keys for the stored damage and the game time of the last block; tryBlock writes
     * both together and consumeStored removes both together.
     */
    private static final String CHARGE = "afterblow_charge";
    private static final String BLOCKED_AT = "afterblow_blocked_at";
    /** Game ticks after the last block that the charge lasts. */
    private static final long WINDOW = 100L;

    public AfterblowItem(final Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(final ItemStack stack, final LivingEntity entity) {
        // 72000 ticks is an hour at 20 ticks per second, so in practice the hold lasts until the
        // player releases it.
        return 72000;
    }

    public static boolean tryBlock(final ServerPlayer player, final DamageSource source, final float amount) {
        final ItemStack stack = player.getUseItem();
        if (!player.isUsingItem() || !stack.is(Asterion.AFTERBLOW)) return false;
        final long now = player.level().getGameTime();
        // A charge gone stale is dropped before this blow is added to it.
        final float charge = consumeStored(stack, now) + amount;
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putFloat(CHARGE, charge);
            tag.putLong(BLOCKED_AT, now);
        });
        return true;
    }

    public static float consumeStored(final ItemStack stack, final long gameTime) {
        final var tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // Example: blocked at tick 100 and read at tick 200 gives a gap of 100, which is still
        // within WINDOW, so the charge is paid; read at 201, it is 0. With no BLOCKED_AT stored,
        // the gap counts from tick 0.
        final float charge = gameTime - tag.getLongOr(BLOCKED_AT, 0L) <= WINDOW ? tag.getFloatOr(CHARGE, 0.0F) : 0.0F;
        CustomData.update(DataComponents.CUSTOM_DATA, stack, data -> {
            data.remove(CHARGE);
            data.remove(BLOCKED_AT);
        });
        return charge;
    }
}
