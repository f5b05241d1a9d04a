// Stand-in for Minecraft 1.20.1: the packet buffer, over a netty ByteBuf as the host's.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
    public String m_130277_() { return m_130136_(32767); }

    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big: " + s.length());
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int, unlike Minecraft's VarInt prefix.
        source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) {
        String s = source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big: " + s.length());
        return s;
    }

    /**
     * Three ints here, unlike Minecraft, which packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
    /**
     * The ordinal goes as a plain int, where Minecraft writes a VarInt.
     */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return writeInt(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }
}
