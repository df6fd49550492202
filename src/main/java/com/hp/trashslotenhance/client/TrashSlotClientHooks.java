/*
 * Client helpers built around the Trash Slot library's trash slot. A right click on the hovered
 * slot calls TrashNetwork.sendOpen, hovering draws a hint under the slot, and a blocked-retrieval
 * notice is forwarded to an open TrashMenuScreen. Hover checks go through the balm accessor with
 * the slot's own position.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.network.TrashNetwork;

import net.blay09.mods.balm.api.event.client.screen.ContainerScreenDrawEvent;
import net.blay09.mods.balm.mixin.AbstractContainerScreenAccessor;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.blay09.mods.trashslot.client.TrashSlotSlot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public final class TrashSlotClientHooks {
    private TrashSlotClientHooks() {
    }

    public static boolean openIfTrashSlot(Screen screen, double mouseX, double mouseY, int button) {
        // Only button 1 (right click in GLFW numbering) on a container screen with an active trash
        // slot component qualifies; returning false lets normal click handling continue.
        if (button != 1
                || !(screen instanceof AbstractContainerScreen<?> containerScreen)
                || TrashSlotGuiHandler.getTrashSlotComponent() == null) {
            return false;
        }

        TrashSlotSlot trashSlot = TrashSlotGuiHandler.getTrashSlot();
        if (trashSlot == null || !((AbstractContainerScreenAccessor) containerScreen).callIsHovering(trashSlot, mouseX, mouseY)) {
            return false;
        }

        TrashNetwork.sendOpen();
        return true;
    }

    public static void showBlockedRetrievalMessage(int menuId) {
        // When any other screen is open, the notice is dropped.
        if (Minecraft.m_91087_().f_91080_ instanceof TrashMenuScreen screen) {
            screen.showBlockedRetrievalMessage(menuId);
        }
    }

    public static void renderMoreFeaturesHint(ContainerScreenDrawEvent.Background event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)
                || TrashSlotGuiHandler.getTrashSlotComponent() == null) {
            return;
        }

        TrashSlotSlot trashSlot = TrashSlotGuiHandler.getTrashSlot();
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
        if (trashSlot == null || !accessor.callIsHovering(trashSlot, event.getMouseX(), event.getMouseY())) {
            return;
        }

        Font font = Minecraft.m_91087_().f_91062_;
        Component message = Component.m_237115_("trashslot_enhance.ui.more_features_hint");
        int slotX = accessor.getLeftPos() + trashSlot.f_40220_;
        int slotY = accessor.getTopPos() + trashSlot.f_40221_;
        // Centers the text on slotX + 8 and clamps it 4 pixels inside both screen edges, and the
        // left bound wins if the text is too wide; slotX 100 with text width 60 gives x 78.
        int messageX = Math.max(4, Math.min(slotX + 8 - font.m_92852_(message) / 2, screen.f_96543_ - font.m_92852_(message) - 4));
        // 9 is the font's line height
        int messageY = Math.min(slotY + 34, screen.f_96544_ - 9 - 4);
        event.getGuiGraphics().m_280614_(font, message, messageX, messageY, 0xffffff, true);
    }
}
