// Stand-in for TrashSlot's trash slot click message and its server handler.
package net.blay09.mods.trashslot.network;

import net.blay09.mods.trashslot.TrashHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public record MessageTrashSlotClick(ItemStack itemStack, int mouseButton) {
    public static void handle(ServerPlayer player, MessageTrashSlotClick message) {
        AbstractContainerMenu menu = player.f_36096_;
        if (message.itemStack.m_41619_()) {
            menu.m_142503_(TrashHelper.getTrashItem(player));
            TrashHelper.setTrashItem(player, ItemStack.f_41583_);
        } else {
            TrashHelper.setTrashItem(player, menu.m_142621_());
            menu.m_142503_(ItemStack.f_41583_);
        }
        menu.m_38946_();
    }
}
