// Stand-in.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    public static class Post extends LivingDamageEvent {
        private final LivingEntity entity;
        private final DamageSource source;
        private final float original;
        private final float taken;
        private final float blocked;
        public Post(LivingEntity entity, DamageSource source, float original, float taken, float blocked) {
            this.entity = entity;
            this.source = source;
            this.original = original;
            this.taken = taken;
            this.blocked = blocked;
        }
        public LivingEntity getEntity() { return entity; }
        public DamageSource getSource() { return source; }
        public float getOriginalDamage() { return original; }
        public float getNewDamage() { return taken; }
        public float getBlockedDamage() { return blocked; }
    }
}
