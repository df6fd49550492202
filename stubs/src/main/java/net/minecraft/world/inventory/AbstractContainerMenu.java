// Stand-in for Minecraft's menu: slots, synced data and the cursor stack; a server menu syncs to its owner's client.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final MenuType<?> type;
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    public Player owner;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData containerData) {
        data.add(containerData);
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < to - from && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - i : from + i);
                ItemStack there = slot.m_7993_();
                boolean fits = pass == 0 ? !there.m_41619_() && there.m_41720_() == stack.m_41720_() : there.m_41619_() && slot.m_5857_(stack);
                // Every stack is capped at 64, unlike Minecraft, which uses the item's and the
                // slot's own limits, so an item that stacks to 16 still fills to 64 here.
                int count = fits ? Math.min(stack.count, 64 - there.count) : 0;
                if (count > 0) {
                    slot.m_5852_(new ItemStack(stack.m_41720_(), there.count + count));
                    stack.count -= count;
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved;
            do {
                moved = m_7648_(player, slotId);
            } while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_());
        } else if (carried.m_41619_() && slot.m_6657_() && slot.m_8010_(player)) {
            carried = slot.m_7993_();
            slot.m_5852_(ItemStack.f_41583_);
            slot.m_142406_(player, carried);
        } else if (!carried.m_41619_() && !slot.m_6657_() && slot.m_5857_(carried)) {
            slot.m_5852_(carried);
            carried = ItemStack.f_41583_;
        }
    }

    public void m_38946_() {
        if (owner == null || owner.connection == null) {
            return;
        }
        // Changes are copied straight into the peer player's open menu or inventory menu that has
        // the same container id, instead of being sent as packets as Minecraft does.
        for (AbstractContainerMenu remote : List.of(owner.connection.f_36096_, owner.connection.f_36095_)) {
            if (remote.f_38840_ == f_38840_) {
                for (int i = 0; i < f_38839_.size(); i++) {
                    remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
                }
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < data.get(i).getCount(); j++) {
                        remote.data.get(i).m_8050_(j, data.get(i).m_6413_(j));
                    }
                }
                remote.carried = carried.m_41777_();
                return;
            }
        }
    }

    public void m_182423_() {
        m_38946_();
    }
}
