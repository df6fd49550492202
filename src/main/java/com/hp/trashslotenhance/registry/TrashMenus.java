/*
 * Declares the trash menu type in a deferred register bound to the mod id, and register attaches
 * that register to an event bus so Forge creates the entry during registry events.
 */
package com.hp.trashslotenhance.registry;

import com.hp.trashslotenhance.TrashSlotEnhance;
import com.hp.trashslotenhance.menu.TrashMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TrashMenus {
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, TrashSlotEnhance.MOD_ID);
    public static final RegistryObject<MenuType<TrashMenu>> TRASH_MENU = MENUS.register("trash_menu",
            () -> IForgeMenuType.create(TrashMenu::new));

    private TrashMenus() {
    }

    /**
     * Pass the mod's event bus early in loading; TRASH_MENU only holds a value after the registry
     * event has run.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
