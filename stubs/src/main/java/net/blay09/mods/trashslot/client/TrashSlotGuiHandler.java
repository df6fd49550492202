// Stand-in for TrashSlot's screen handler: finds, clicks and draws the open screen's trash slot.
package net.blay09.mods.trashslot.client;

import net.blay09.mods.balm.api.event.client.screen.ContainerScreenDrawEvent;
import net.blay09.mods.balm.api.event.client.screen.ScreenMouseEvent;
import net.blay09.mods.trashslot.client.gui.layout.ChestContainerLayout;
import net.blay09.mods.trashslot.network.MessageTrashSlotClick;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class TrashSlotGuiHandler {
    private static final ResourceLocation SLOT_TEXTURE = ResourceLocation.fromNamespaceAndPath("trashslot", "textures/gui/slot.png");

    public static TrashSlotSlot getTrashSlotComponent() {
        return getTrashSlot();
    }

    public static TrashSlotSlot getTrashSlot() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        ChestContainerLayout layout = screen == null ? null : LayoutManager.LAYOUTS.get(screen.getClass());
        return layout == null ? null : layout.trashSlot((AbstractContainerScreen<?>) screen);
    }

    public static void onMouseClick(ScreenMouseEvent.Click.Pre event) {
        TrashSlotSlot slot = getTrashSlot();
        if (slot != null && ((AbstractContainerScreen<?>) event.getScreen()).callIsHovering(slot, event.getMouseX(), event.getMouseY())) {
            Player player = Minecraft.m_91087_().player;
            // The click goes straight to the server handler, run on the player's peer, instead of
            // being sent to the server as a network message the way TrashSlot does.
            MessageTrashSlotClick.handle((ServerPlayer) player.connection, new MessageTrashSlotClick(player.f_36096_.m_142621_(), event.getButton()));
            event.setCanceled(true);
        }
    }

    public static void onScreenDrawn(ContainerScreenDrawEvent.Background event) {
        TrashSlotSlot slot = getTrashSlot();
        if (slot != null && event.getScreen() instanceof AbstractContainerScreen<?> screen) {
            event.getGuiGraphics().m_280218_(SLOT_TEXTURE, screen.f_97735_ + slot.f_40220_ - 1, screen.f_97736_ + slot.f_40221_ - 1, 0, 0, 18, 18);
        }
    }
}
