// Stand-in for Minecraft's container screen: a panel over a menu, centred, with labels drawn relative to it.
package net.minecraft.client.gui.screens.inventory;

import net.blay09.mods.balm.mixin.AbstractContainerScreenAccessor;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements AbstractContainerScreenAccessor {
    public final T f_97732_;
    public final Component title;
    public final Component f_169604_ = Component.m_237115_("container.inventory");
    public int f_97726_ = 176;
    public int f_97727_ = 166;
    public int f_97735_;
    public int f_97736_;
    public int f_97730_ = 8;
    public int f_97731_ = f_97727_ - 94;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        f_97732_ = menu;
        this.title = title;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.offsetX = f_97735_;
        graphics.offsetY = f_97736_;
        m_280003_(graphics, mouseX, mouseY);
        graphics.offsetX = 0;
        graphics.offsetY = 0;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    protected void m_181908_() {
    }

    @Override
    public void tick() {
        m_181908_();
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    public boolean callIsHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - f_97735_ - slot.f_40220_;
        double y = mouseY - f_97736_ - slot.f_40221_;
        // This tests only the slot's 16 by 16 square. Minecraft's test adds a one-pixel margin on
        // each side, so an offset of -1 or 16 hits there but misses here.
        return x >= 0 && x < 16 && y >= 0 && y < 16;
    }

    public int getLeftPos() {
        return f_97735_;
    }

    public int getTopPos() {
        return f_97736_;
    }
}
