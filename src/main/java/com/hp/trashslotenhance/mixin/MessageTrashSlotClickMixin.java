/*
 * Archives the trash slot's previous item when a trash-slot click replaces it. The hook runs
 * inside MessageTrashSlotClick.handle, just before the second setTrashItem call, and passes the
 * current trash item to TrashData.addHistory.
 */
package com.hp.trashslotenhance.mixin;

import com.hp.trashslotenhance.data.TrashData;

import net.blay09.mods.trashslot.TrashHelper;
import net.blay09.mods.trashslot.network.MessageTrashSlotClick;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({"UnresolvedMixinReference", "UnusedMixin"})
@Mixin(value = MessageTrashSlotClick.class, remap = false)
public abstract class MessageTrashSlotClickMixin {
    // ordinal = 1 selects only the second setTrashItem call in handle, so the first call is not
    // archived.
    @Inject(
            method = "handle",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/blay09/mods/trashslot/TrashHelper;setTrashItem",
                    ordinal = 1,
                    shift = At.Shift.BEFORE
            ),
            remap = false
    )
    private static void trashslot_enhance$archivePreviousTrashItem(
            ServerPlayer player,
            MessageTrashSlotClick message,
            CallbackInfo callbackInfo
    ) {
        ItemStack previousStack = TrashHelper.getTrashItem(player);
        TrashData.addHistory(player, previousStack);
    }
}
