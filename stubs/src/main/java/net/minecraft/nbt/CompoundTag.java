// Stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Numbers only, unlike real NBT.
 */
public class CompoundTag extends HashMap<String, Number> {
    public CompoundTag copy() {
        final CompoundTag copy = new CompoundTag();
        copy.putAll(this);
        return copy;
    }
    public void putFloat(String key, float value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public float getFloatOr(String key, float fallback) { return getOrDefault(key, fallback).floatValue(); }
    public long getLongOr(String key, long fallback) { return getOrDefault(key, fallback).longValue(); }
}
