// Stand-in for Balm's container screen draw events: the background pass.
package net.blay09.mods.balm.api.event.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ContainerScreenDrawEvent {
    public record Background(Screen getScreen, GuiGraphics getGuiGraphics, int getMouseX, int getMouseY) {
    }
}
