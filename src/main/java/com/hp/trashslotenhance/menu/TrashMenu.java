/*
 * A server-driven menu with a 27-slot read-only display above the player's main inventory and
 * hotbar. The display has two tabs, and a two-value ContainerData synced to the client holds the
 * current tab and scroll offset. The mark tab shows a display stack for each marked item id,
 * windowed by the scroll offset. The history tab shows the stored history stacks, which can be
 * taken back. Each server-side change (setTab, scrollMarks, refreshHistory, clicks) updates the
 * data, rebuilds the display through refreshDisplay and then broadcasts the changes. Taking an
 * item out of history moves the remaining stacks forward and saves them through TrashData.
 */
package com.hp.trashslotenhance.menu;

import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.network.TrashNetwork;
import com.hp.trashslotenhance.registry.TrashMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TrashMenu extends AbstractContainerMenu {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrashMenu.class);

    /**
     * The tab values are stored at TAB_DATA, and setTab ignores any other value.
     */
    public static final int MARK_TAB = 0;
    public static final int HISTORY_TAB = 1;
    /**
     * These are pixel positions; neighbouring slots are 18 pixels apart.
     */
    public static final int DISPLAY_X = 8;
    public static final int DISPLAY_Y = 18;
    public static final int INVENTORY_Y = 86;
    public static final int HOTBAR_Y = 144;
    /**
     * Menu slot ids 0-26 are the display, 27-53 the main inventory and 54-62 the hotbar, so
     * TOP_SIZE also marks where the player slots start.
     */
    private static final int TOP_SIZE = 27;
    /**
     * These are indexes into the two-entry ContainerData.
     */
    private static final int TAB_DATA = 0;
    private static final int SCROLL_DATA = 1;

    private final SimpleContainer displayContainer;
    private final ContainerData data;

    public TrashMenu(int id, Inventory inventory) {
        this(id, inventory, new SimpleContainer(TOP_SIZE), new SimpleContainerData(2));
    }

    public TrashMenu(int id, Inventory inventory, FriendlyByteBuf ignored) {
        this(id, inventory, new SimpleContainer(TOP_SIZE), new SimpleContainerData(2));
    }

    /**
     * Slots are added in display, inventory, hotbar order, and the click handlers depend on that
     * order for their slot ranges.
     */
    private TrashMenu(int id, Inventory inventory, SimpleContainer displayContainer, ContainerData data) {
        super(TrashMenus.TRASH_MENU.get(), id);
        this.displayContainer = displayContainer;
        this.data = data;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int slotIndex = row * 9 + column;
                // Nothing can be placed into a display slot, and pickup is allowed only on the
                // history tab. The marked-id check runs only on the server, so the client allows
                // the pickup and the server has the final say.
                this.m_38897_(new Slot(displayContainer, slotIndex, DISPLAY_X + column * 18, DISPLAY_Y + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return false;
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return getTab() == HISTORY_TAB
                                && (player.m_9236_().f_46443_
                                || !TrashData.getMarkedIds(player).contains(TrashData.getItemId(this.m_7993_())));
                    }
                });
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indexes 9-35 are the three main rows; for example row 0, column 0
                // gives 9. The hotbar uses indexes 0-8 below.
                int inventoryIndex = column + row * 9 + 9;
                this.m_38897_(new Slot(inventory, inventoryIndex, DISPLAY_X + column * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(inventory, column, DISPLAY_X + column * 18, HOTBAR_Y));
        }
        // Registering the data makes the tab and scroll values sync to the client screen.
        this.m_38884_(data);

        // Only the server fills the display; the client receives the slot contents through normal
        // menu sync.
        if (!inventory.f_35978_.m_9236_().f_46443_) {
            refreshDisplay(inventory.f_35978_);
        }
    }

    public int getTab() {
        return this.data.m_6413_(TAB_DATA);
    }

    public int getScrollOffset() {
        return this.data.m_6413_(SCROLL_DATA);
    }

    /**
     * This rebuilds the display only while the history tab is showing, because the mark tab does
     * not depend on history.
     */
    public void refreshHistory(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        if (getTab() == HISTORY_TAB) {
            refreshDisplay(player);
            this.m_38946_();
        }
    }

    /**
     * Switching tabs always resets the scroll offset to 0, and invalid tab numbers are ignored.
     */
    public void setTab(Player player, int tab) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        if (tab != MARK_TAB && tab != HISTORY_TAB) {
            return;
        }
        this.data.m_8050_(TAB_DATA, tab);
        this.data.m_8050_(SCROLL_DATA, 0);
        refreshDisplay(player);
        this.m_38946_();
    }

    public void scrollMarks(Player player, int direction) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        if (getTab() != MARK_TAB || direction == 0) {
            return;
        }
        // The highest offset is the mark count minus 27, never below 0. With 30 marks the offset
        // stays within 0-3, so a direction of +5 from offset 1 is clamped to 3.
        int maximumOffset = Math.max(0, TrashData.getMarkedIds(player).size() - TOP_SIZE);
        this.data.m_8050_(SCROLL_DATA, Math.max(0, Math.min(maximumOffset, getScrollOffset() + direction)));
        refreshDisplay(player);
        this.m_38946_();
    }

    // Mark tab: right-click on a display slot unmarks it, shift-click on an inventory item marks it.
    // History tab: items that are currently marked cannot be taken back.
    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Every click on a display slot on the mark tab is consumed here. Only a right-button
        // pickup on the server does anything, and that unmarks the id.
        if (getTab() == MARK_TAB && slotId >= 0 && slotId < TOP_SIZE) {
            if (clickType == ClickType.PICKUP && button == 1 && !player.m_9236_().f_46443_) {
                List<String> ids = TrashData.getMarkedIds(player);
                // The display slot maps to a list entry through the offset; at offset 3, slot 0 is
                // mark index 3.
                int markIndex = getScrollOffset() + slotId;
                if (markIndex < ids.size()) {
                    String id = ids.get(markIndex);
                    TrashData.removeMarkedId(player, id);
                    // ids was read before the removal, so ids.size() - 1 is the new count. With 28
                    // marks at offset 1, the new count is 27 and the offset is clamped to 0.
                    this.data.m_8050_(SCROLL_DATA, Math.min(getScrollOffset(),
                            Math.max(0, ids.size() - 1 - TOP_SIZE)));
                    refreshDisplay(player);
                    this.m_38946_();
                    LOGGER.debug("Unmarked item from trash menu: id={}", id);
                }
            }
            return;
        }
        // A left shift-click on a player slot on the mark tab marks that item's id instead of
        // moving the stack.
        if (getTab() == MARK_TAB && clickType == ClickType.QUICK_MOVE
                && button == 0 && slotId >= TOP_SIZE && slotId < this.f_38839_.size()) {
            if (!player.m_9236_().f_46443_) {
                String id = TrashData.getItemId(this.f_38839_.get(slotId).m_7993_());
                if (!id.isEmpty()) {
                    List<String> ids = TrashData.getMarkedIds(player);
                    // This is computed before adding, so shift-clicking an already marked item
                    // does not change the scroll.
                    boolean added = !ids.contains(id);
                    TrashData.addMarkedId(player, id);
                    // The purge runs right away, as the tick handler does, so the new mark takes
                    // effect without waiting for the next tick.
                    TrashData.purgeMarkedItems(player);
                    if (added) {
                        // ids.size() + 1 counts the new mark, and the offset jumps to the end of
                        // the list so that mark is visible. With 27 old marks the offset becomes
                        // 1.
                        this.data.m_8050_(SCROLL_DATA, Math.max(0, ids.size() + 1 - TOP_SIZE));
                    }
                    refreshDisplay(player);
                    this.m_38946_();
                    LOGGER.debug("Marked inventory item by shift-click: id={}, added={}", id, added);
                }
            }
            return;
        }
        // On the history tab, clicking a stack whose id is marked is refused. The server sends the
        // blocked-retrieval message and resynchronises the menu with the client.
        if (getTab() == HISTORY_TAB && slotId >= 0 && slotId < TOP_SIZE) {
            if (!player.m_9236_().f_46443_) {
                String id = TrashData.getItemId(this.f_38839_.get(slotId).m_7993_());
                if (!id.isEmpty() && TrashData.getMarkedIds(player).contains(id)) {
                    if (player instanceof ServerPlayer serverPlayer) {
                        TrashNetwork.sendBlockedRetrieval(serverPlayer, this.f_38840_);
                    }
                    this.m_182423_();
                    LOGGER.debug("Blocked retrieval of marked history item: id={}", id);
                    return;
                }
            }
            // Other history clicks use the default handling, and the server then closes any gap
            // left in the display and saves it as history.
            super.m_150399_(slotId, button, clickType, player);
            if (!player.m_9236_().f_46443_) {
                compactAndSaveHistory(player);
                this.m_38946_();
            }
            return;
        }
        super.m_150399_(slotId, button, clickType, player);
    }

    // Only history entries can be moved out, and never ones that are currently marked.
    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        // Quick-moving works only from the history display; in every other case it returns EMPTY
        // and nothing moves.
        if (getTab() != HISTORY_TAB || slotIndex < 0 || slotIndex >= TOP_SIZE) {
            return ItemStack.f_41583_;
        }
        Slot slot = this.f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        if (!player.m_9236_().f_46443_
                && TrashData.getMarkedIds(player).contains(TrashData.getItemId(slot.m_7993_()))) {
            return ItemStack.f_41583_;
        }

        ItemStack stackInSlot = slot.m_7993_();
        ItemStack original = stackInSlot.m_41777_();
        // The stack moves into the player slots from TOP_SIZE to the end, and the reverse flag
        // fills from the hotbar end first.
        if (!this.m_38903_(stackInSlot, TOP_SIZE, this.f_38839_.size(), true)) {
            return ItemStack.f_41583_;
        }
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // If the count did not change, nothing moved, so no compaction or save happens.
        if (stackInSlot.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stackInSlot);
        if (!player.m_9236_().f_46443_) {
            compactAndSaveHistory(player);
            this.m_38946_();
        }
        // Compaction moves the next entry into this slot, so EMPTY ends the repeat loop after one.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * All 27 slots are cleared first so that entries from the previous tab or scroll position do
     * not remain.
     */
    private void refreshDisplay(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        for (int i = 0; i < TOP_SIZE; i++) {
            this.displayContainer.m_6836_(i, ItemStack.f_41583_);
        }
        if (getTab() == MARK_TAB) {
            List<String> ids = TrashData.getMarkedIds(player);
            // The marked list can shrink while this menu is open (for example
            // after unmarking), so clamp scrolling before filling the display.
            int maximumOffset = Math.max(0, ids.size() - TOP_SIZE);
            this.data.m_8050_(SCROLL_DATA, Math.min(getScrollOffset(), maximumOffset));
            for (int i = 0; i < TOP_SIZE; i++) {
                int markIndex = getScrollOffset() + i;
                if (markIndex >= ids.size()) {
                    break;
                }
                ItemStack displayStack = TrashData.createDisplayStack(ids.get(markIndex));
                // An id that yields an empty display stack leaves its slot blank without shifting
                // the ids that follow.
                if (!displayStack.m_41619_()) {
                    this.displayContainer.m_6836_(i, displayStack);
                }
            }
            return;
        }
        List<ItemStack> history = TrashData.getHistory(player);
        // History entries beyond the first 27 are not shown.
        for (int i = 0; i < history.size() && i < TOP_SIZE; i++) {
            this.displayContainer.m_6836_(i, history.get(i));
        }
    }

    /**
     * Copies of the non-empty stacks are rewritten from slot 0 in their original order and then
     * saved. For example, [A, B, empty, D] becomes [A, B, D].
     */
    private void compactAndSaveHistory(Player player) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < TOP_SIZE; i++) {
            ItemStack stack = this.displayContainer.m_8020_(i);
            if (!stack.m_41619_()) {
                stacks.add(stack.m_41777_());
            }
        }
        for (int i = 0; i < TOP_SIZE; i++) {
            this.displayContainer.m_6836_(i, ItemStack.f_41583_);
        }
        for (int i = 0; i < stacks.size(); i++) {
            this.displayContainer.m_6836_(i, stacks.get(i));
        }
        TrashData.saveHistory(player, this.displayContainer);
    }
}
