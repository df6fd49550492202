// Stand-in for Minecraft's button: a message in a box that runs onPress when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        // Any point inside the box fires onPress, with no check of the mouse button or of whether
        // the button is active or visible, and no click sound, unlike Minecraft's button.
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (inside) {
            onPress.onPress(this);
        }
        return inside;
    }

    public void render(GuiGraphics graphics) {
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, message, x, y, 0xffffff, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
