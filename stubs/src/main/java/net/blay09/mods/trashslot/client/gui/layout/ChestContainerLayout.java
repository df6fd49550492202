// Stand-in for TrashSlot's chest layout: the trash slot sits beside the panel's lower right corner.
package net.blay09.mods.trashslot.client.gui.layout;

import net.blay09.mods.trashslot.client.TrashSlotSlot;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class ChestContainerLayout {
    public TrashSlotSlot trashSlot(AbstractContainerScreen<?> screen) {
        return new TrashSlotSlot(screen.f_97726_ + 4, screen.f_97727_ - 26);
    }
}
