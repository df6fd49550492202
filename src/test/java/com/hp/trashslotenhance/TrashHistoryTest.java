/*
 * Checks when trashed stacks enter a player's history and how marked items are purged. Play
 * supplies the items, stacks and clicks, and Game joins, ticks and respawns players. Items are
 * registered on demand under the test namespace and reused across tests.
 */
package com.hp.trashslotenhance;

import static com.hp.trashslotenhance.Play.clickTab;
import static com.hp.trashslotenhance.Play.clientMenu;
import static com.hp.trashslotenhance.Play.give;
import static com.hp.trashslotenhance.Play.item;
import static com.hp.trashslotenhance.Play.openTrashMenu;
import static com.hp.trashslotenhance.Play.stack;
import static com.hp.trashslotenhance.Play.trashSlot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.menu.TrashMenu;

import host.Game;

import java.util.List;

import net.blay09.mods.trashslot.TrashHelper;
import net.blay09.mods.trashslot.network.MessageDeleteFromSlot;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

class TrashHistoryTest {
    /**
     * The trash slot already holds a, and b, picked up from inventory index 0, is on the cursor
     * when the trash slot is left-clicked.
     */
    @Test
    void replacedTrashItemIsArchivedWhenTrashSlotTakesCursorStack() {
        ServerPlayer player = Game.join();
        Game.openInventory();
        TrashHelper.setTrashItem(player, stack("a", 2));
        give(player, 0, stack("b", 3));
        Game.clickSlot(0, 0, ClickType.PICKUP);
        int[] at = trashSlot();

        Game.click(at[0], at[1], 0);

        assertSame(item("b"), TrashHelper.getTrashItem(player).m_41720_());
        assertSame(item("a"), TrashData.getHistory(player).get(0).m_41720_());
        // Both menu fields still refer to one menu, so a left click trashes without opening the
        // trash menu.
        assertSame(player.f_36095_, player.f_36096_);

        // A second left click takes b back onto the cursor; taking from the trash slot archives
        // nothing, so the history stays at one entry.
        Game.click(at[0], at[1], 0);
        assertSame(item("b"), player.f_36096_.m_142621_().m_41720_());
        assertEquals(1, TrashData.getHistory(player).size());
    }

    @Test
    void deleteFromSlotArchivesPreviousTrashItemOnly() {
        ServerPlayer player = Game.join();
        give(player, 5, stack("c", 1));
        // The trash slot was empty, so deleting c archives nothing; the second delete then
        // displaces c into history.
        MessageDeleteFromSlot.attemptDeleteFromSlot(player, player.f_36095_, 5);
        assertEquals(List.of(), TrashData.getHistory(player));

        give(player, 6, stack("d", 1));
        MessageDeleteFromSlot.attemptDeleteFromSlot(player, player.f_36095_, 6);

        assertSame(item("d"), TrashHelper.getTrashItem(player).m_41720_());
        assertSame(item("c"), TrashData.getHistory(player).get(0).m_41720_());
    }

    @Test
    void historyKeepsNewest27AndOpenHistoryTabShowsNewEntry() {
        ServerPlayer player = openTrashMenu();
        // The history tab is open before any entry arrives, so the last assert checks that the
        // open client grid is refreshed.
        clickTab(TrashMenu.HISTORY_TAB);

        // Counts 1 to 28 tell the entries apart: the 27-entry cap drops count 1, index 0 then
        // holds count 2, and the newest, count 28, shows in grid position 26.
        for (int count = 1; count <= 28; count++) {
            TrashData.addHistory(player, stack("a", count));
        }

        assertEquals(27, TrashData.getHistory(player).size());
        assertEquals(2, TrashData.getHistory(player).get(0).m_41613_());
        assertEquals(28, clientMenu().f_38839_.get(26).m_7993_().m_41613_());
    }

    @Test
    void endOfServerTickPurgesMarkedItemsUntilUnmarked() {
        ServerPlayer player = Game.join();
        Player client = Minecraft.m_91087_().player;
        TrashData.addMarkedId(player, "test:a");
        TrashData.addMarkedId(client, "test:a");
        give(player, 0, stack("a", 1));
        give(player, 20, stack("a", 2));
        give(player, 7, stack("b", 1));
        // A third a stack is held on the cursor, which the purge must clear as well.
        player.f_36096_.m_142503_(stack("a", 3));

        // A START tick and a tick of the client player purge nothing, as the empty history and the
        // a still in the client's slot 20 show.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        Game.tick(client);
        assertEquals(List.of(), TrashData.getHistory(player));
        assertSame(item("a"), client.m_150109_().m_8020_(20).m_41720_());

        // The server END tick archives the three marked stacks (slots 0 and 20 and the cursor) and
        // leaves the unmarked b in slot 7.
        Game.tick(player);
        assertEquals(3, TrashData.getHistory(player).size());
        assertTrue(player.m_150109_().m_8020_(0).m_41619_() && player.m_150109_().m_8020_(20).m_41619_());
        assertTrue(player.f_36096_.m_142621_().m_41619_());
        assertSame(item("b"), player.m_150109_().m_8020_(7).m_41720_());

        TrashData.removeMarkedId(player, "test:a");
        give(player, 0, stack("a", 1));
        Game.tick(player);
        assertSame(item("a"), player.m_150109_().m_8020_(0).m_41720_());
    }

    @Test
    void marksAndHistorySurviveRespawnAsCopies() {
        ServerPlayer original = Game.join();
        TrashData.addMarkedId(original, "test:a");
        TrashData.addHistory(original, stack("b", 1));

        ServerPlayer respawned = Game.respawn();
        TrashData.addMarkedId(respawned, "test:c");

        // The mark added after respawn appears only on the new player, so the clone received its
        // own list, not a shared one.
        assertEquals(List.of("test:a", "test:c"), TrashData.getMarkedIds(respawned));
        assertSame(item("b"), TrashData.getHistory(respawned).get(0).m_41720_());
        assertEquals(List.of("test:a"), TrashData.getMarkedIds(original));
    }

    @Test
    void storedDataIsReadLeniently() {
        ServerPlayer player = Game.join();
        CompoundTag root = new CompoundTag();
        ListTag marks = new ListTag();
        List.of("test:b", "test:a", "test:b").forEach(id -> marks.add(StringTag.m_129297_(id)));
        root.m_128365_("marked_items", marks);
        ListTag history = new ListTag();
        history.add(stack("a", 4).m_41739_(new CompoundTag()));
        CompoundTag unknown = new CompoundTag();
        unknown.m_128365_("id", StringTag.m_129297_("test:never_registered"));
        unknown.putInt("Count", 1);
        history.add(unknown);
        root.m_128365_("trash_history", history);
        player.getPersistentData().m_128365_("trashslot_enhance", root);

        // The duplicate test:b is dropped with first-seen order kept, and the unknown history
        // entry is skipped.
        assertEquals(List.of("test:b", "test:a"), TrashData.getMarkedIds(player));
        assertEquals(1, TrashData.getHistory(player).size());
        // Unregistered and malformed ids both yield the shared empty stack.
        assertSame(ItemStack.f_41583_, TrashData.createDisplayStack("test:never_registered"));
        assertSame(ItemStack.f_41583_, TrashData.createDisplayStack("Not An Id"));
    }
}
