// Stand-in for TrashSlot's delete-from-slot message: a slot's stack goes into the trash slot.
package net.blay09.mods.trashslot.network;

import net.blay09.mods.trashslot.TrashHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class MessageDeleteFromSlot {
    public static boolean attemptDeleteFromSlot(Player player, AbstractContainerMenu menu, int slotIndex) {
        Slot slot = menu.f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return false;
        }
        TrashHelper.setTrashItem(player, slot.m_7993_());
        slot.m_5852_(ItemStack.f_41583_);
        return true;
    }
}
