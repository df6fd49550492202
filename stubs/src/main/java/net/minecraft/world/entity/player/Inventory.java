// Stand-in for Minecraft's player inventory: 36 slots, 0-8 the hotbar and 9-35 the main grid.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // 36 slots; Minecraft's inventory adds armour and offhand slots.
        super(36);
        f_35978_ = player;
    }
}
