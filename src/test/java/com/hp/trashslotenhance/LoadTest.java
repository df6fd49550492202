/*
 * Checks what booting the mod leaves behind: the trash menu type registered under
 * trashslot_enhance:trash_menu, a screen bound to that type, and a TrashSlot layout for
 * TrashMenuScreen.
 */
package com.hp.trashslotenhance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.trashslotenhance.client.TrashMenuScreen;
import com.hp.trashslotenhance.registry.TrashMenus;

import net.blay09.mods.trashslot.client.LayoutManager;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersMenuTypeScreenAndTrashSlotLayout() {
        // Comparing with the lookup by id shows that the holder resolved to the very entry stored
        // under that id.
        assertEquals(TrashMenus.TRASH_MENU.get(), ForgeRegistries.MENU_TYPES.get(ResourceLocation.fromNamespaceAndPath("trashslot_enhance", "trash_menu")));
        assertTrue(MenuScreens.SCREENS.containsKey(TrashMenus.TRASH_MENU.get()));
        assertTrue(LayoutManager.LAYOUTS.containsKey(TrashMenuScreen.class));
    }
}
