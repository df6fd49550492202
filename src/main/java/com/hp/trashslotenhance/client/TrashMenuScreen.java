/*
 * Client screen for TrashMenu with a mark tab and a history tab, chosen by the menu's getTab
 * value. It draws a three-row chest panel above the player inventory and adds two buttons left of
 * the panel that request a tab through TrashNetwork.sendTab. On the mark tab, mouse-wheel motion
 * over the grid becomes TrashNetwork.sendScroll requests, and both kinds of request carry the
 * menu's f_38840_. showBlockedRetrievalMessage starts a countdown that m_181908_ runs down, and
 * while it lasts a warning shows on the history tab.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.menu.TrashMenu;
import com.hp.trashslotenhance.network.TrashNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TrashMenuScreen extends AbstractContainerScreen<TrashMenu> {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrashMenuScreen.class);
    private static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/generic_54.png");
    /**
     * Grid bounds relative to the panel origin, 162 by 54 pixels starting at (8, 18), used for the
     * scroll hit test and the layout log.
     */
    private static final int GRID_X = 8;
    private static final int GRID_Y = 18;
    private static final int GRID_WIDTH = 162;
    private static final int GRID_HEIGHT = 54;
    /**
     * Remaining calls of m_181908_ during which the history-tab warning is drawn; 0 hides it.
     */
    private int blockedRetrievalMessageTicks;

    public TrashMenuScreen(TrashMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel height 168; f_97731_ becomes 168 - 94 = 74, the y given to the f_169604_ label in
        // m_280003_.
        f_97727_ = 168;
        f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int markButtonY = f_97736_ + 17;
        int historyButtonY = f_97736_ + 53;
        // Both buttons are 72 wide at x = max(2, f_97735_ - 76), leaving a 4 pixel gap before the
        // panel; with f_97735_ at 50 the x clamps to 2 and the button overlaps the panel.
        m_142416_(Button.m_253074_(Component.m_237115_("trashslot_enhance.ui.mark_button"), button -> TrashNetwork.sendTab(TrashMenu.MARK_TAB, this.f_97732_.f_38840_))
                .m_252987_(Math.max(2, f_97735_ - 76), markButtonY, 72, 20)
                .m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("trashslot_enhance.ui.history_button"), button -> TrashNetwork.sendTab(TrashMenu.HISTORY_TAB, this.f_97732_.f_38840_))
                .m_252987_(Math.max(2, f_97735_ - 76), historyButtonY, 72, 20)
                .m_253136_());

        LOGGER.debug("Trash menu layout: firstRowY={}, thirdRowY={}, markButtonY={}, historyButtonY={}",
                f_97736_ + GRID_Y,
                f_97736_ + GRID_Y + 36,
                markButtonY,
                historyButtonY);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    public void showBlockedRetrievalMessage(int menuId) {
        // Requests naming another menu id are ignored, so a message meant for an earlier menu does
        // not show here.
        if (this.f_97732_.f_38840_ == menuId) {
            this.blockedRetrievalMessageTicks = 60;
        }
    }

    @Override
    protected void m_181908_() {
        if (this.blockedRetrievalMessageTicks > 0) {
            this.blockedRetrievalMessageTicks--;
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Top of the chest texture cut after three rows, then the player inventory part
        guiGraphics.m_280218_(CONTAINER_BACKGROUND, f_97735_, f_97736_,
                0, 0,
                f_97726_, 71);
        // The lower piece starts at texture row 126 and is drawn right under the first 71 rows, so
        // the two pieces stack into a 167 pixel tall image.
        guiGraphics.m_280218_(CONTAINER_BACKGROUND, f_97735_, f_97736_ + 71,
                0, 126,
                f_97726_, 96);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        String titleKey = this.f_97732_.getTab() == TrashMenu.MARK_TAB ? "trashslot_enhance.ui.mark_button" : "trashslot_enhance.ui.history_button";
        guiGraphics.m_280614_(f_96547_, Component.m_237115_(titleKey), 8, 6, 0x404040, false);
        guiGraphics.m_280614_(f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);

        if (this.f_97732_.getTab() == TrashMenu.MARK_TAB) {
            Component firstLine = Component.m_237115_("trashslot_enhance.ui.mark_instruction_line_1");
            Component secondLine = Component.m_237115_("trashslot_enhance.ui.mark_instruction_line_2");
            // Instruction text sits up to 24 pixels above the panel but never above the screen
            // top: with f_97736_ at 10 the y is -10, which lands at screen y 0.
            int firstLineY = Math.max(-f_97736_, -24);
            guiGraphics.m_280614_(f_96547_, firstLine, (f_97726_ - f_96547_.m_92852_(firstLine)) / 2, firstLineY, 0xffffff, true);
            guiGraphics.m_280614_(f_96547_, secondLine, (f_97726_ - f_96547_.m_92852_(secondLine)) / 2, firstLineY + 10, 0xffffff, true);
        }

        if (this.f_97732_.getTab() == TrashMenu.HISTORY_TAB && this.blockedRetrievalMessageTicks > 0) {
            Component message = Component.m_237115_("trashslot_enhance.ui.unmark_before_retrieve");
            guiGraphics.m_280614_(f_96547_, message, (f_97726_ - f_96547_.m_92852_(message)) / 2, -14, 0xffffff, true);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Wheel input is consumed only on the mark tab, inside the grid rectangle with its right
        // and bottom edges excluded, and with a nonzero delta; anything else goes to the super
        // handler.
        if (this.f_97732_.getTab() == TrashMenu.MARK_TAB && mouseX >= f_97735_ + GRID_X && mouseX < f_97735_ + GRID_X + GRID_WIDTH && mouseY >= f_97736_ + GRID_Y && mouseY < f_97736_ + GRID_Y + GRID_HEIGHT && delta != 0) {
            // Wheel up (positive delta) sends -1 and wheel down sends 1, one step per event
            // whatever the delta's size.
            TrashNetwork.sendScroll(delta > 0 ? -1 : 1, this.f_97732_.f_38840_);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
}
