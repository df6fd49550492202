// Stand-in for Minecraft's packet buffer: bytes written in order and read back, ints as VarInts.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int m_130242_() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        // There is no five-byte limit here, unlike Minecraft, which throws when a VarInt runs
        // longer.
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[readerIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
