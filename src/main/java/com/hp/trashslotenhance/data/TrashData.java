/*
 * Keeps per-player trash state in the player's persistent NBT under one root compound: a list of
 * marked item ids and a history of up to HISTORY_SIZE discarded stacks. Each write rebuilds the
 * full list, puts it into the root from getRoot and stores it back with saveRoot. purgeMarkedItems
 * clears marked stacks into history and reads the marks through MARK_CACHE, and addMarkedId and
 * removeMarkedId evict that cache entry after changing the marks.
 */
package com.hp.trashslotenhance.data;

import com.hp.trashslotenhance.menu.TrashMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TrashData {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrashData.class);

    public static final int HISTORY_SIZE = 27;

    private static final String ROOT_KEY = "trashslot_enhance";
    private static final String MARKS_KEY = "marked_items";
    private static final String HISTORY_KEY = "trash_history";

    /**
     * Per-player set of marked ids for purgeMarkedItems, whose weak keys let entries go along with
     * the Player object. It stays current only while marks change through addMarkedId and
     * removeMarkedId.
     */
    private static final Map<Player, Set<String>> MARK_CACHE = new WeakHashMap<>();

    private TrashData() {
    }

    public static List<String> getMarkedIds(Player player) {
        // Tag type 8 selects string entries, and the LinkedHashSet drops duplicates while keeping
        // first-seen order.
        ListTag marks = player.getPersistentData().m_128469_(ROOT_KEY).m_128437_(MARKS_KEY, 8);
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < marks.size(); i++) {
            ids.add(marks.m_128778_(i));
        }
        return new ArrayList<>(ids);
    }

    public static String getItemId(ItemStack stack) {
        if (stack.m_41619_()) {
            return "";
        }

        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id == null ? "" : id.toString();
    }

    public static void addMarkedId(Player player, String id) {
        List<String> ids = getMarkedIds(player);
        if (!ids.contains(id)) {
            ids.add(id);
            saveMarkedIds(player, ids);
            // Evicting the entry makes the next purge rebuild its set from the saved marks.
            MARK_CACHE.remove(player);
        }
    }

    public static void removeMarkedId(Player player, String id) {
        List<String> ids = getMarkedIds(player);
        if (ids.remove(id)) {
            saveMarkedIds(player, ids);
            MARK_CACHE.remove(player);
        }
    }

    public static int purgeMarkedItems(Player player) {
        Set<String> markedIds = MARK_CACHE.computeIfAbsent(player, key -> new HashSet<>(getMarkedIds(key)));
        if (markedIds.isEmpty()) {
            return 0;
        }

        int removed = 0;
        // Only slots 0 to 35 of m_150109_ are checked. Each matching stack goes to history before
        // its slot is set empty, and removed counts stacks, not items.
        for (int i = 0; i < 36; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && markedIds.contains(getItemId(stack))) {
                addHistory(player, stack);
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed++;
            }
        }

        // The stack held via f_36096_ is purged the same way and counted once.
        ItemStack carried = player.f_36096_.m_142621_();
        if (!carried.m_41619_() && markedIds.contains(getItemId(carried))) {
            addHistory(player, carried);
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            removed++;
        }

        if (removed > 0) {
            LOGGER.debug("Saved {} purged marked stacks to trash history", removed);
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
            // f_36095_ is notified as well only when it is a distinct object, so the same menu is
            // not called twice.
            if (player.f_36095_ != player.f_36096_) {
                player.f_36095_.m_38946_();
            }
        }

        return removed;
    }

    public static List<ItemStack> getHistory(Player player) {
        ListTag stored = player.getPersistentData().m_128469_(ROOT_KEY).m_128437_(HISTORY_KEY, 10);
        ArrayList<ItemStack> stacks = new ArrayList<>();
        // Only the newest HISTORY_SIZE entries are read: with 30 stored, i runs from 3 to 29, and
        // entries that load as empty are skipped.
        for (int i = Math.max(0, stored.size() - HISTORY_SIZE); i < stored.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(stored.m_128728_(i));
            if (!stack.m_41619_()) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    public static void addHistory(Player player, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }

        List<ItemStack> history = getHistory(player);
        history.add(stack.m_41777_());
        // Trims from the front, where the oldest entry is: 27 stored plus one new gives 28, so
        // index 0 is removed once.
        while (history.size() > HISTORY_SIZE) {
            history.remove(0);
        }
        saveHistory(player, history);

        // An open TrashMenu reloads its history so it shows the new stack at once.
        if (player.f_36096_ instanceof TrashMenu menu) {
            menu.refreshHistory(player);
        }

        LOGGER.debug("Saved stack to trash history: item={}, count={}", getItemId(stack), stack.m_41613_());
    }

    /**
     * Reads the first HISTORY_SIZE slots in order and keeps only the non-empty ones, so gaps left
     * by taken stacks close up; the container needs at least that many slots.
     */
    public static void saveHistory(Player player, SimpleContainer container) {
        ArrayList<ItemStack> history = new ArrayList<>();
        for (int i = 0; i < HISTORY_SIZE; i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                history.add(stack.m_41777_());
            }
        }

        saveHistory(player, history);
    }

    public static ItemStack createDisplayStack(String id) {
        // A null location, or one that resolves to Items.f_41852_, gives the empty stack instead
        // of a display stack.
        ResourceLocation resourceLocation = ResourceLocation.m_135820_(id);
        if (resourceLocation == null) {
            return ItemStack.f_41583_;
        }

        Item item = BuiltInRegistries.f_257033_.m_7745_(resourceLocation);
        if (item == Items.f_41852_) {
            return ItemStack.f_41583_;
        }

        return new ItemStack(item);
    }

    private static void saveMarkedIds(Player player, List<String> ids) {
        CompoundTag root = getRoot(player);
        ListTag marks = new ListTag();
        for (String id : ids) {
            marks.add(StringTag.m_129297_(id));
        }
        root.m_128365_(MARKS_KEY, marks);
        saveRoot(player, root);
    }

    private static void saveHistory(Player player, List<ItemStack> history) {
        CompoundTag root = getRoot(player);
        ListTag stored = new ListTag();
        int start = Math.max(0, history.size() - HISTORY_SIZE);
        for (int i = start; i < history.size(); i++) {
            ItemStack stack = history.get(i);
            if (!stack.m_41619_()) {
                stored.add(stack.m_41739_(new CompoundTag()));
            }
        }
        root.m_128365_(HISTORY_KEY, stored);
        saveRoot(player, root);
    }

    private static CompoundTag getRoot(Player player) {
        // Callers edit m_6426_ of the stored compound, so their changes reach the player's data
        // only once saveRoot puts it back.
        return player.getPersistentData().m_128469_(ROOT_KEY).m_6426_();
    }

    private static void saveRoot(Player player, CompoundTag root) {
        player.getPersistentData().m_128365_(ROOT_KEY, root);
    }
}
