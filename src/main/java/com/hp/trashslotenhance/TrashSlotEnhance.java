/*
 * Mod entry point that, when constructed with the loading context, registers the trash menus on
 * the mod event bus and then calls TrashNetwork.register.
 */
package com.hp.trashslotenhance;

import com.hp.trashslotenhance.network.TrashNetwork;
import com.hp.trashslotenhance.registry.TrashMenus;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(TrashSlotEnhance.MOD_ID)
public final class TrashSlotEnhance {
    public static final String MOD_ID = "trashslot_enhance";

    public TrashSlotEnhance(FMLJavaModLoadingContext context) {
        TrashMenus.register(context.getModEventBus());
        TrashNetwork.register();
    }
}
