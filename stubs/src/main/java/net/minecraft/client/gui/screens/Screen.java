// Stand-in for Minecraft's screen: size, font and buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<Button> widgets = new ArrayList<>();

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = Minecraft.m_91087_().f_91062_;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_142416_(Button widget) {
        widgets.add(widget);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics));
    }

    /**
     * This draws nothing, unlike Minecraft, which fills the screen's background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return button == 0 && widgets.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY));
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void tick() {
    }
}
