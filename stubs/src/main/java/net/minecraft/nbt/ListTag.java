// Stand-in for Minecraft's list NBT tag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() {
        return 9;
    }

    public byte elementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public String m_128778_(int index) {
        // An index outside the list throws here, while Minecraft gives an empty string.
        return get(index) instanceof StringTag tag ? tag.value() : "";
    }

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
}
