// Host glue (not a copy of anything): the game's part that a player drives, one client with its integrated server.
package host;

import java.util.List;

import net.blay09.mods.balm.api.event.client.screen.ContainerScreenDrawEvent;
import net.blay09.mods.balm.api.event.client.screen.ScreenMouseEvent;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class Game {
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    private Game() {
    }

    public static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer();
        player.connection = new Player(true);
        player.connection.connection = player;
        CLIENT.player = player.connection;
        CLIENT.f_91080_ = null;
        return player;
    }

    public static ServerPlayer serverPlayer() {
        return (ServerPlayer) CLIENT.player.connection;
    }

    public static void openInventory() {
        CLIENT.setScreen(new InventoryScreen(CLIENT.player));
    }

    /**
     * Unlike Balm, which posts the click event to every registered listener, only
     * TrashSlotGuiHandler receives it here before the screen gets the click.
     */
    public static boolean click(double mouseX, double mouseY, int button) {
        ScreenMouseEvent.Click.Pre event = new ScreenMouseEvent.Click.Pre(CLIENT.f_91080_, mouseX, mouseY, button);
        TrashSlotGuiHandler.onMouseClick(event);
        return event.isCanceled() || CLIENT.f_91080_.mouseClicked(mouseX, mouseY, button);
    }

    public static void clickSlot(int slotId, int button, ClickType clickType) {
        AbstractContainerMenu clientMenu = CLIENT.player.f_36096_;
        clientMenu.m_150399_(slotId, button, clickType, CLIENT.player);
        ServerPlayer player = serverPlayer();
        if (player.f_36096_.f_38840_ == clientMenu.f_38840_) {
            player.f_36096_.m_150399_(slotId, button, clickType, player);
            player.f_36096_.m_38946_();
        }
    }

    public static boolean scroll(double mouseX, double mouseY, double delta) {
        return CLIENT.f_91080_.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Only TrashSlotGuiHandler receives the background draw event here, not every Balm listener.
     */
    public static List<String> draw(int mouseX, int mouseY) {
        Screen screen = CLIENT.f_91080_;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0);
        if (screen instanceof AbstractContainerScreen<?>) {
            TrashSlotGuiHandler.onScreenDrawn(new ContainerScreenDrawEvent.Background(screen, graphics, mouseX, mouseY));
        }
        return graphics.drawn;
    }

    public static void clientTick() {
        CLIENT.f_91080_.tick();
    }

    public static void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static ServerPlayer respawn() {
        ServerPlayer original = serverPlayer();
        ServerPlayer player = new ServerPlayer();
        player.connection = CLIENT.player;
        CLIENT.player.connection = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(original, player));
        return player;
    }
}
