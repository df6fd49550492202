// Stand-in for Minecraft's draw context: records what was drawn, at screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    public int offsetX;
    public int offsetY;

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // This only records the text and its offset position; colour and shadow are ignored,
        // unlike Minecraft, which renders the text.
        drawn.add(text.getString() + " @" + (offsetX + x) + "," + (offsetY + y));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(texture + " @" + (offsetX + x) + "," + (offsetY + y));
    }
}
