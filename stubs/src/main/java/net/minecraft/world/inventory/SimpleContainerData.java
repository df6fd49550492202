// Stand-in for Minecraft's array-backed menu data.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] values;

    public SimpleContainerData(int count) {
        values = new int[count];
    }

    public int m_6413_(int index) {
        return values[index];
    }

    public void m_8050_(int index, int value) {
        values[index] = value;
    }

    public int getCount() {
        return values.length;
    }
}
