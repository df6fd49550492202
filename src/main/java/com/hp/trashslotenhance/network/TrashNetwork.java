/*
 * Sets up one Forge channel carrying two messages: player actions sent from the client to the
 * server, and a notice sent from the server to one client. sendOpen, sendTab and sendScroll feed
 * handle, which runs on the server thread and either opens a trash menu or forwards a value to the
 * one already open. sendBlockedRetrieval goes the other way and ends in the client hook.
 */
package com.hp.trashslotenhance.network;

import com.hp.trashslotenhance.TrashSlotEnhance;
import com.hp.trashslotenhance.client.TrashSlotClientHooks;
import com.hp.trashslotenhance.menu.TrashMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TrashNetwork {
    /**
     * Both acceptance checks require the other side to report exactly this string, so peers with a
     * different value are refused on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * These are action codes inside ActionMessage; OPEN_MENU is also reused as that message's
     * discriminator, which must stay different from the literal 1 given to
     * BlockedRetrievalMessage.
     */
    private static final int OPEN_MENU = 0;
    private static final int CHANGE_TAB = 1;
    private static final int SCROLL_MARKS = 2;
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(TrashSlotEnhance.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private TrashNetwork() {
    }

    public static void register() {
        CHANNEL.messageBuilder(ActionMessage.class, OPEN_MENU, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ActionMessage::encode)
                .decoder(ActionMessage::decode)
                .consumerMainThread(TrashNetwork::handle)
                .add();
        CHANNEL.messageBuilder(BlockedRetrievalMessage.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(BlockedRetrievalMessage::encode)
                .decoder(BlockedRetrievalMessage::decode)
                .consumerMainThread(TrashNetwork::handleBlockedRetrieval)
                .add();
    }

    public static void sendOpen() {
        // The value 0 and the menu id -1 are never read, because handle returns for OPEN_MENU
        // before looking at them.
        CHANNEL.sendToServer(new ActionMessage(OPEN_MENU, 0, -1));
    }

    /**
     * menuId is the client's open container id, so the server drops the message if its own open
     * container id differs, for example after the menu closed.
     */
    public static void sendTab(int tab, int menuId) {
        CHANNEL.sendToServer(new ActionMessage(CHANGE_TAB, tab, menuId));
    }

    public static void sendScroll(int direction, int menuId) {
        CHANNEL.sendToServer(new ActionMessage(SCROLL_MARKS, direction, menuId));
    }

    public static void sendBlockedRetrieval(ServerPlayer player, int menuId) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BlockedRetrievalMessage(menuId));
    }

    private static void handle(ActionMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        var sender = contextSupplier.get().getSender();
        // With no sending player there is no menu to open or change.
        if (sender == null) {
            return;
        }

        if (message.action == OPEN_MENU) {
            // Opens a new TrashMenu on the server and has the client open the matching screen with
            // the translated title.
            NetworkHooks.openScreen(sender, new SimpleMenuProvider(
                    (containerId, inventory, player) -> new TrashMenu(containerId, inventory),
                    Component.m_237115_("trashslot_enhance.menu.title")
            ));
            return;
        }

        // Only act on the menu the client refers to, and only if it is still the open trash menu
        if (sender.f_36096_.f_38840_ != message.menuId || !(sender.f_36096_ instanceof TrashMenu menu)) {
            return;
        }
        // Any other action code is ignored, and value is passed on unchecked, so setTab and
        // scrollMarks get whatever int the client sent.
        if (message.action == CHANGE_TAB) {
            menu.setTab(sender, message.value);
        } else if (message.action == SCROLL_MARKS) {
            menu.scrollMarks(sender, message.value);
        }
    }

    private static void handleBlockedRetrieval(BlockedRetrievalMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        // The nested supplier keeps the client hooks class from loading unless this runs on the
        // physical client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> TrashSlotClientHooks.showBlockedRetrievalMessage(message.menuId));
    }

    /**
     * What value means depends on action: a tab for CHANGE_TAB, a scroll direction for
     * SCROLL_MARKS.
     */
    private static final class ActionMessage {
        private final int action;
        private final int value;
        private final int menuId;

        private ActionMessage(int action, int value, int menuId) {
            this.action = action;
            this.value = value;
            this.menuId = menuId;
        }

        private void encode(FriendlyByteBuf buf) {
            buf.m_130130_(action);
            buf.m_130130_(value);
            buf.m_130130_(menuId);
        }

        private static ActionMessage decode(FriendlyByteBuf buf) {
            // Java evaluates the arguments left to right, so the reads come back in the same order
            // encode wrote them.
            return new ActionMessage(buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
        }
    }

    private static final class BlockedRetrievalMessage {
        private final int menuId;

        private BlockedRetrievalMessage(int menuId) {
            this.menuId = menuId;
        }

        private void encode(FriendlyByteBuf buf) {
            buf.m_130130_(menuId);
        }

        private static BlockedRetrievalMessage decode(FriendlyByteBuf buf) {
            return new BlockedRetrievalMessage(buf.m_130242_());
        }
    }
}
