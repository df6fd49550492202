// Stand-in for Minecraft's compound NBT tag: named tags, plus plain ints for stack counts.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public byte getId() {
        return 10;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        // A stored empty list comes back as a new list unless type is 0, unlike Minecraft, which
        // returns the stored empty list.
        return values.get(key) instanceof ListTag list && list.elementType() == type ? list : new ListTag();
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public String getString(String key) {
        return values.get(key) instanceof StringTag tag ? tag.value() : "";
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }
}
