package com.hp.trashslotenhance;

import com.hp.trashslotenhance.menu.TrashMenu;

import host.Game;

import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.blay09.mods.trashslot.client.TrashSlotSlot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * What a player does in the tests: items of their own, the trash slot's place, the trash menu.
 */
final class Play {
    /**
     * One Item per path: each test id is registered once and later calls return the same object,
     * which the assertSame checks rely on.
     */
    private static final Map<String, Item> ITEMS = new HashMap<>();

    private Play() {
    }

    static Item item(String path) {
        return ITEMS.computeIfAbsent(path, key -> BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("test", key), new Item()));
    }

    static ItemStack stack(String path, int count) {
        return new ItemStack(item(path), count);
    }

    static void give(ServerPlayer player, int inventoryIndex, ItemStack stack) {
        player.m_150109_().m_6836_(inventoryIndex, stack);
        player.f_36096_.m_38946_();
    }

    static AbstractContainerScreen<?> screen() {
        return (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
    }

    static TrashMenu clientMenu() {
        return (TrashMenu) Minecraft.m_91087_().player.f_36096_;
    }

    /** The centre of the open screen's trash slot. */
    static int[] trashSlot() {
        TrashSlotSlot slot = TrashSlotGuiHandler.getTrashSlot();
        // The +8 moves from the slot's corner to the centre of its 16-pixel square. With f_97735_
        // 100 and f_40220_ 152, x = 100 + 152 + 8 = 260.
        return new int[] {screen().f_97735_ + slot.f_40220_ + 8, screen().f_97736_ + slot.f_40221_ + 8};
    }

    static ServerPlayer openTrashMenu() {
        ServerPlayer player = Game.join();
        Game.openInventory();
        int[] at = trashSlot();
        // Button 1 is the right click that opens the trash menu from the trash slot.
        Game.click(at[0], at[1], 1);
        return player;
    }

    /** Clicks the mark tab button (0) or the history tab button (1). */
    static void clickTab(int tab) {
        // Tab buttons sit 76 pixels left of the screen, but never nearer than 2 to the window
        // edge, and 36 pixels apart; +10 and +5 land inside a button. With f_97735_ at 50, x =
        // max(2, -26) + 10 = 12.
        Game.click(Math.max(2, screen().f_97735_ - 76) + 10, screen().f_97736_ + 17 + tab * 36 + 5, 0);
    }

    /** The screen position where the given text was drawn in a frame, or null. */
    static int[] drawnAt(String text, int mouseX, int mouseY) {
        // Drawn lines read as "text @x,y"; the +2 skips the " @" before the coordinates.
        return Game.draw(mouseX, mouseY).stream().filter(line -> line.startsWith(text + " @")).findFirst()
                .map(line -> line.substring(text.length() + 2).split(","))
                .map(xy -> new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])}).orElse(null);
    }
}
