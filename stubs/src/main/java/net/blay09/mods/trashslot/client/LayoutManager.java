// Stand-in for TrashSlot's layout registry: which screens get a trash slot, and where.
package net.blay09.mods.trashslot.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.blay09.mods.trashslot.client.gui.layout.ChestContainerLayout;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

public final class LayoutManager {
    public static final Map<Class<?>, ChestContainerLayout> LAYOUTS = new LinkedHashMap<>(Map.of(InventoryScreen.class, new ChestContainerLayout()));

    public static void registerLayout(Class<?> screenClass, ChestContainerLayout layout) {
        LAYOUTS.put(screenClass, layout);
    }
}
