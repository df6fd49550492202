// Stand-in for Minecraft's menu screen registry: which screen opens for which menu type.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, S extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, S> constructor) {
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen create(MenuType<?> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        // A type that was never registered throws a NullPointerException here, unlike Minecraft,
        // which logs a warning and opens no screen.
        return ((ScreenConstructor) SCREENS.get(type)).create(menu, inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, S extends Screen> {
        S create(M menu, Inventory inventory, Component title);
    }
}
