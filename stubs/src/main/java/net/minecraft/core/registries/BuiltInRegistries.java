// Stand-in for Minecraft's built-in registries: only the item registry.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final ItemRegistry f_257033_ = new ItemRegistry();

    public static final class ItemRegistry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();
        private final Map<Item, ResourceLocation> ids = new HashMap<>();

        public Item register(ResourceLocation id, Item item) {
            items.put(id, item);
            ids.put(item, id);
            return item;
        }

        public ResourceLocation m_7981_(Item item) {
            // An unregistered item gives null here, unlike Minecraft's item registry, which
            // returns the air id.
            return ids.get(item);
        }

        public Item m_7745_(ResourceLocation id) {
            return items.getOrDefault(id, Items.f_41852_);
        }
    }
}
