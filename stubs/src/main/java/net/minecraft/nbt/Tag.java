// Stand-in for Minecraft's NBT tag: a value with a type id that can be deep-copied.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag m_6426_();
}
