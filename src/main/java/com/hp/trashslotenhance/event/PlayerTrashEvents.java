/*
 * Enforces trash marks for each player and keeps the mod's player data when the entity is
 * replaced. At the end of each player tick, but only on the server side, it runs
 * TrashData.purgeMarkedItems. On a clone event it carries the "trashslot_enhance" compound over to
 * the new entity.
 */
package com.hp.trashslotenhance.event;

import com.hp.trashslotenhance.TrashSlotEnhance;
import com.hp.trashslotenhance.data.TrashData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TrashSlotEnhance.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerTrashEvents {
    private PlayerTrashEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The END phase runs the purge after the rest of the tick's updates, and the side check
        // keeps it off the client's copy of the player.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            TrashData.purgeMarkedItems(event.player);
        }
    }

    // Copy the mod's persistent data to the new player entity so trash marks/history survive respawn.
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        CompoundTag persisted = original.getPersistentData()
                .m_128469_("trashslot_enhance")
                .m_6426_();
        event.getEntity().getPersistentData().m_128365_("trashslot_enhance", persisted);
    }
}
