// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Wire primitives over a Netty buffer: var-ints take 7 bits a byte, strings are UTF-8 with a var-int length. */
public class RegistryFriendlyByteBuf {
    private static final int DEFAULT_MAX_STRING = 32767;

    private final ByteBuf buf;

    /**
     * Takes no registry access, whereas the game's constructor also takes one.
     */
    public RegistryFriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        writeVarLong(value & 0xFFFFFFFFL);
        return this;
    }

    public int readVarInt() {
        return (int) readVar(5);
    }

    public RegistryFriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
        return this;
    }

    public long readVarLong() {
        return readVar(10);
    }

    private long readVar(int maxBytes) {
        long value = 0;
        for (int i = 0; i < maxBytes; i++) {
            byte b = buf.readByte();
            value |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // The game reports an over-long var number with a plain RuntimeException instead.
        throw new IllegalStateException("Var number longer than " + maxBytes + " bytes");
    }

    public RegistryFriendlyByteBuf writeUtf(String text) {
        return writeUtf(text, DEFAULT_MAX_STRING);
    }

    /** Throws when the text has more than {@code maxLength} characters. */
    public RegistryFriendlyByteBuf writeUtf(String text, int maxLength) {
        if (text.length() > maxLength) {
            // The game throws Netty's EncoderException here rather than IllegalArgumentException.
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        return readUtf(DEFAULT_MAX_STRING);
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length > maxLength * 3) {
            // The game throws Netty's DecoderException for both length checks and also rejects a
            // negative length.
            throw new IllegalArgumentException("Encoded string too long (" + length + " bytes, max " + maxLength * 3 + ")");
        }
        String text = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too long (" + text.length() + " characters, max " + maxLength + ")");
        }
        return text;
    }

    public RegistryFriendlyByteBuf writeUUID(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public RegistryFriendlyByteBuf writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public RegistryFriendlyByteBuf writeByte(int value) {
        buf.writeByte(value);
        return this;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public RegistryFriendlyByteBuf writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public RegistryFriendlyByteBuf writeDouble(double value) {
        buf.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public RegistryFriendlyByteBuf writeLong(long value) {
        buf.writeLong(value);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }
}
