// Stand-in for Balm's accessor onto a container screen's hover test and panel position.
package net.blay09.mods.balm.mixin;

import net.minecraft.world.inventory.Slot;

public interface AbstractContainerScreenAccessor {
    boolean callIsHovering(Slot slot, double mouseX, double mouseY);

    int getLeftPos();

    int getTopPos();
}
