// Stand-in for Minecraft's font: every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /**
     * Six pixels per character; Minecraft's font sums each glyph's own width.
     */
    public int m_92852_(Component text) {
        return text.getString().length() * 6;
    }
}
