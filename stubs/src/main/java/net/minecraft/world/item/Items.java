// Stand-in for Minecraft's item constants: only air.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item f_41852_ = BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), new Item());
}
