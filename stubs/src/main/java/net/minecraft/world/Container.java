// Stand-in for Minecraft's container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int index);

    void m_6836_(int index, ItemStack stack);

    default void m_6596_() {
    }
}
