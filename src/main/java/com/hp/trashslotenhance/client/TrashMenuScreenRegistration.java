/*
 * Client-only mod-bus subscriber that, at client setup, queues work to register a chest layout for
 * TrashMenuScreen with the Trash Slot LayoutManager and to bind TrashMenus.TRASH_MENU to a factory
 * that builds TrashMenuScreen.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.TrashSlotEnhance;
import com.hp.trashslotenhance.registry.TrashMenus;

import net.blay09.mods.trashslot.client.LayoutManager;
import net.blay09.mods.trashslot.client.gui.layout.ChestContainerLayout;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = TrashSlotEnhance.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TrashMenuScreenRegistration {
    private TrashMenuScreenRegistration() {
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        // enqueueWork defers both registrations to the main thread instead of running them on the
        // parallel setup worker.
        event.enqueueWork(() -> {
            LayoutManager.registerLayout(TrashMenuScreen.class, new ChestContainerLayout());
            MenuScreens.m_96206_(TrashMenus.TRASH_MENU.get(), (menu, inventory, title) -> new TrashMenuScreen(menu, inventory, title));
        });
    }
}
