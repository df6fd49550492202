/*
 * Drives the trash menu through its screen: Play.openTrashMenu joins, opens the inventory and
 * right-clicks the trash slot. After that, Game routes clicks, wheel turns and draws so that the
 * client and server menus both act. The tests cover opening, the hover hint, marking and
 * unmarking, paging of the 27-slot grid, taking stacks back from history, and dropping requests
 * for stale menus or unknown tabs.
 */
package com.hp.trashslotenhance;

import static com.hp.trashslotenhance.Play.clickTab;
import static com.hp.trashslotenhance.Play.clientMenu;
import static com.hp.trashslotenhance.Play.drawnAt;
import static com.hp.trashslotenhance.Play.give;
import static com.hp.trashslotenhance.Play.item;
import static com.hp.trashslotenhance.Play.openTrashMenu;
import static com.hp.trashslotenhance.Play.screen;
import static com.hp.trashslotenhance.Play.stack;
import static com.hp.trashslotenhance.Play.trashSlot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.trashslotenhance.client.TrashMenuScreen;
import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.menu.TrashMenu;
import com.hp.trashslotenhance.network.TrashNetwork;

import host.Game;

import java.util.List;

import net.blay09.mods.trashslot.TrashHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

import org.junit.jupiter.api.Test;

class TrashMenuTest {
    @Test
    void rightClickOnTrashSlotOpensTrashMenu() {
        ServerPlayer player = Game.join();
        Game.openInventory();
        TrashHelper.setTrashItem(player, stack("kept", 1));
        int[] at = trashSlot();

        // True means the right click was taken instead of reaching the inventory screen.
        assertTrue(Game.click(at[0], at[1], 1));

        assertInstanceOf(TrashMenu.class, player.f_36096_);
        assertInstanceOf(TrashMenuScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(TrashMenu.MARK_TAB, clientMenu().getTab());
        assertNotNull(drawnAt("Marked Items", 0, 0));
        assertNotNull(drawnAt("Trash History", 0, 0));
        // Opening the menu leaves the trash slot's stack in place.
        assertSame(item("kept"), TrashHelper.getTrashItem(player).m_41720_());
    }

    @Test
    void onlyRightClickOverTrashSlotOpensMenu() {
        ServerPlayer player = Game.join();
        Game.openInventory();
        int[] at = trashSlot();

        // 20 pixels right of the centre is off the slot, so that right click is not taken, and a
        // left click on the slot opens nothing.
        assertFalse(Game.click(at[0] + 20, at[1], 1));
        Game.click(at[0], at[1], 0);

        assertSame(player.f_36095_, player.f_36096_);
    }

    @Test
    void hintShowsUnderHoveredTrashSlotInsideScreen() {
        Game.join();
        Game.openInventory();
        int[] at = trashSlot();

        int[] hint = drawnAt("Right-click for more features", at[0], at[1]);

        // The hint starts below the cursor, its top at least 13 pixels above the bottom, and its
        // 29 characters at 6 pixels each keep 4 pixels clear of both sides.
        assertTrue(hint[1] > at[1] && hint[1] <= screen().f_96544_ - 13);
        assertTrue(hint[0] >= 4 && hint[0] + 29 * 6 <= screen().f_96543_ - 4);
        assertNull(drawnAt("Right-click for more features", 0, 0));
    }

    @Test
    void shiftClickMarksAndPurgesRightClickUnmarks() {
        ServerPlayer player = openTrashMenu();
        give(player, 9, stack("a", 10));
        give(player, 2, stack("a", 5));

        // Shift-clicking menu slot 27, which holds inventory index 9 here, marks a and purges both
        // a stacks into history at once.
        Game.clickSlot(27, 0, ClickType.QUICK_MOVE);

        assertEquals(List.of("test:a"), TrashData.getMarkedIds(player));
        assertEquals(2, TrashData.getHistory(player).size());
        assertTrue(player.m_150109_().m_8020_(9).m_41619_() && player.m_150109_().m_8020_(2).m_41619_());
        assertSame(item("a"), clientMenu().f_38839_.get(0).m_7993_().m_41720_());

        Game.clickSlot(30, 0, ClickType.QUICK_MOVE);
        assertEquals(1, TrashData.getMarkedIds(player).size());

        // A right click (button 1) on grid position 0 unmarks it and empties the shown stack.
        Game.clickSlot(0, 1, ClickType.PICKUP);
        assertEquals(List.of(), TrashData.getMarkedIds(player));
        assertTrue(clientMenu().f_38839_.get(0).m_7993_().m_41619_());
    }

    @Test
    void newMarkJumpsToLastPageAndWheelAndUnmarkKeepOffsetInRange() {
        ServerPlayer player = openTrashMenu();
        for (int i = 0; i < 29; i++) {
            TrashData.addMarkedId(player, "test:m" + i);
        }
        give(player, 9, stack("a", 1));
        // 29 marks plus a make 30; with 27 shown, the last-page offset is 30 - 27 = 3, and 3 + 26
        // = 29 puts a, the newest, in position 26.
        Game.clickSlot(27, 0, ClickType.QUICK_MOVE);
        assertEquals(3, clientMenu().getScrollOffset());
        assertSame(item("a"), clientMenu().f_38839_.get(26).m_7993_().m_41720_());

        int gridX = screen().f_97735_ + 20;
        int gridY = screen().f_97736_ + 30;
        // One wheel step up gives offset 2, so position 26 shows test:m28, which is no registered
        // item and displays empty.
        assertTrue(Game.scroll(gridX, gridY, 1));
        assertEquals(2, clientMenu().getScrollOffset());
        assertTrue(clientMenu().f_38839_.get(26).m_7993_().m_41619_());
        // Down steps stop at 3, the largest offset; a wheel turn below the grid is not handled,
        // and five up steps stop at 0.
        Game.scroll(gridX, gridY, -1);
        Game.scroll(gridX, gridY, -1);
        assertEquals(3, clientMenu().getScrollOffset());
        assertFalse(Game.scroll(gridX, screen().f_97736_ + 100, 1));
        for (int i = 0; i < 5; i++) {
            Game.scroll(gridX, gridY, 1);
        }
        assertEquals(0, clientMenu().getScrollOffset());

        Game.scroll(gridX, gridY, -1);
        Game.scroll(gridX, gridY, -1);
        Game.scroll(gridX, gridY, -1);
        // Unmarking at offset 3 leaves 29 marks, whose largest offset is 29 - 27 = 2, so the
        // offset is pulled down to it.
        Game.clickSlot(0, 1, ClickType.PICKUP);
        assertEquals(29, TrashData.getMarkedIds(player).size());
        assertEquals(2, clientMenu().getScrollOffset());
    }

    @Test
    void markTabDrawsTitleAndInstructionsAbovePanel() {
        openTrashMenu();

        int top = screen().f_97736_;
        // The title sits 8 pixels right of and 6 below the panel's corner; both instruction lines
        // sit above the panel.
        assertTrue(Game.draw(0, 0).contains("Marked Items @" + (screen().f_97735_ + 8) + "," + (top + 6)));
        assertTrue(drawnAt("Shift-click an inventory item to mark it", 0, 0)[1] < top);
        assertTrue(drawnAt("Right-click a mark to unmark it", 0, 0)[1] < top);
    }

    @Test
    void historyTabShowsStacksAndGivesUnmarkedOnesBack() {
        ServerPlayer player = openTrashMenu();
        TrashData.addHistory(player, stack("a", 3));
        TrashData.addHistory(player, stack("b", 4));
        TrashData.addHistory(player, stack("b", 5));

        clickTab(TrashMenu.HISTORY_TAB);
        assertEquals(TrashMenu.HISTORY_TAB, clientMenu().getTab());
        // Entries are shown oldest first, so position 0 holds a.
        assertSame(item("a"), clientMenu().f_38839_.get(0).m_7993_().m_41720_());
        assertTrue(Game.draw(0, 0).contains("Trash History @" + (screen().f_97735_ + 8) + "," + (screen().f_97736_ + 6)));

        // A left click takes a onto both cursors and out of history, leaving b first.
        Game.clickSlot(0, 0, ClickType.PICKUP);
        assertSame(item("a"), clientMenu().m_142621_().m_41720_());
        assertSame(item("a"), player.f_36096_.m_142621_().m_41720_());
        assertSame(item("b"), TrashData.getHistory(player).get(0).m_41720_());

        // A shift-click moves the next b to inventory index 8, leaving one entry.
        Game.clickSlot(0, 0, ClickType.QUICK_MOVE);
        assertEquals(1, TrashData.getHistory(player).size());
        assertSame(item("b"), player.m_150109_().m_8020_(8).m_41720_());

        clickTab(TrashMenu.MARK_TAB);
        assertEquals(TrashMenu.MARK_TAB, clientMenu().getTab());
    }

    @Test
    void markedHistoryStackIsRefusedWithNotice() {
        ServerPlayer player = openTrashMenu();
        TrashData.addHistory(player, stack("a", 3));
        TrashData.addMarkedId(player, "test:a");
        clickTab(TrashMenu.HISTORY_TAB);

        // a is marked, so taking it back is refused: history and both cursors stay unchanged, and
        // a notice is drawn that is gone after 60 screen ticks.
        Game.clickSlot(0, 0, ClickType.PICKUP);

        assertEquals(1, TrashData.getHistory(player).size());
        assertTrue(player.f_36096_.m_142621_().m_41619_() && clientMenu().m_142621_().m_41619_());
        assertNotNull(drawnAt("Unmark this item before taking it back", 0, 0));
        for (int i = 0; i < 60; i++) {
            Game.clientTick();
        }
        assertNull(drawnAt("Unmark this item before taking it back", 0, 0));
    }

    @Test
    void staleMenuIdsUnknownTabsAndWheelOffMarkTabAreIgnored() {
        ServerPlayer player = openTrashMenu();
        for (int i = 0; i < 30; i++) {
            TrashData.addMarkedId(player, "test:m" + i);
        }
        // The 30 marks give the grid room to scroll; requests for menuId + 1 are stale and tab 2
        // is no tab, so tab and offset stay as they were.
        int menuId = player.f_36096_.f_38840_;

        TrashNetwork.sendTab(TrashMenu.HISTORY_TAB, menuId + 1);
        TrashNetwork.sendScroll(1, menuId + 1);
        TrashNetwork.sendTab(2, menuId);
        assertEquals(TrashMenu.MARK_TAB, clientMenu().getTab());
        assertEquals(0, clientMenu().getScrollOffset());

        clickTab(TrashMenu.HISTORY_TAB);
        // On the history tab the wheel is not handled.
        assertFalse(Game.scroll(screen().f_97735_ + 20, screen().f_97736_ + 30, -1));
    }
}
