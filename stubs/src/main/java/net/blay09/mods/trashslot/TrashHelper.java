// Stand-in for TrashSlot's trash storage: one trash item a player.
package net.blay09.mods.trashslot;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class TrashHelper {
    private static final Map<Player, ItemStack> TRASH = new WeakHashMap<>();

    public static ItemStack getTrashItem(Player player) {
        return TRASH.getOrDefault(player, ItemStack.f_41583_);
    }

    public static void setTrashItem(Player player, ItemStack stack) {
        TRASH.put(player, stack);
    }
}
