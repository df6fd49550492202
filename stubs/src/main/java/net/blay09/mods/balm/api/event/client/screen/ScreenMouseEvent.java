// Stand-in for Balm's screen mouse events: the click before the screen sees it.
package net.blay09.mods.balm.api.event.client.screen;

import net.minecraft.client.gui.screens.Screen;

public class ScreenMouseEvent {
    public static class Click {
        public static class Pre {
            private final Screen screen;
            private final double mouseX;
            private final double mouseY;
            private final int button;
            private boolean canceled;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                this.screen = screen;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.button = button;
            }

            public Screen getScreen() {
                return screen;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }

            public int getButton() {
                return button;
            }

            public void setCanceled(boolean canceled) {
                this.canceled = canceled;
            }

            public boolean isCanceled() {
                return canceled;
            }
        }
    }
}
