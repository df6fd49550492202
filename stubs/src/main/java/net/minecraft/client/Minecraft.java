// Stand-in for Minecraft's client: the open screen, the font and the client player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public Player player;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        f_91080_ = screen;
        // Sizes every screen at a fixed 427 by 240 and throws on null; Minecraft's uses the
        // window's scaled size and accepts null.
        screen.init(427, 240);
    }
}
