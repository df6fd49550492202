// Stand-in for Minecraft's player: level, inventory, persistent data and menus; connection is the peer on the other side.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final CompoundTag persistentData = new CompoundTag();
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        {
            // Only the 36 inventory slots are added, numbered from 0. Minecraft's inventory menu
            // puts the crafting and armour slots first, so slot indices differ between the two.
            for (int i = 0; i < 36; i++) {
                m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
            }
        }

        public ItemStack m_7648_(Player player, int index) {
            return ItemStack.f_41583_;
        }

        public boolean m_6875_(Player player) {
            return true;
        }
    };
    public AbstractContainerMenu f_36096_ = f_36095_;
    public Player connection;

    public Player(boolean clientSide) {
        level = new Level(clientSide);
    }

    public Level m_9236_() {
        return level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
