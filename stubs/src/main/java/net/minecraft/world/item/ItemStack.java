// Stand-in for Minecraft's item stack: an item and a count of at most 64.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    public int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128365_("id", StringTag.m_129297_(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item))));
        // Count is written with putInt here and read back with getInt, where Minecraft uses
        // putByte and getByte for this key.
        tag.putInt("Count", count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.getString("id"));
        ItemStack stack = id == null ? f_41583_ : new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), tag.getInt("Count"));
        return stack.m_41619_() ? f_41583_ : stack;
    }
}
