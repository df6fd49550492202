/*
 * Archives the item that a trash-slot deletion is about to replace. The mixin injects into
 * MessageDeleteFromSlot.attemptDeleteFromSlot just before it calls TrashHelper.setTrashItem. There
 * it reads the stack still held in the trash slot and hands it to TrashData.addHistory. The old
 * item is then kept in the player's history instead of being lost when the trash slot is
 * overwritten.
 */
package com.hp.trashslotenhance.mixin;

import com.hp.trashslotenhance.data.TrashData;

import net.blay09.mods.trashslot.TrashHelper;
import net.blay09.mods.trashslot.network.MessageDeleteFromSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings({"UnresolvedMixinReference", "UnusedMixin"})
@Mixin(value = MessageDeleteFromSlot.class, remap = false)
public abstract class MessageDeleteFromSlotMixin {
    @Inject(
            method = "attemptDeleteFromSlot",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/blay09/mods/trashslot/TrashHelper;setTrashItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)V",
                    shift = At.Shift.BEFORE
            ),
            remap = false
    )
    private static void trashslot_enhance$archivePreviousTrashItem(
            Player player,
            AbstractContainerMenu menu,
            int slotIndex,
            CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        // Because the injection runs before setTrashItem, getTrashItem still returns the outgoing
        // stack, which may be empty; addHistory receives it either way.
        ItemStack previousStack = TrashHelper.getTrashItem(player);
        TrashData.addHistory(player, previousStack);
    }
}
