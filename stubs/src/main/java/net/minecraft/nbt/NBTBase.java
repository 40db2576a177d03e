// Stand-in for Minecraft's NBTBase: the tag types the mod uses, with their binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    /** Type ids as Minecraft numbers them; plain values are kept boxed inside compounds. */
    static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        return ((NBTBase) value).func_74732_a();
    }

    static void writeValue(DataOutput out, Object value) throws IOException {
        switch (typeOf(value)) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 5: out.writeFloat((Float) value); break;
            case 8: out.writeUTF((String) value); break;
            default: ((NBTBase) value).write(out);
        }
    }

    /**
     * Only types 1, 2, 3, 5, 8, 9 and 10 are read here, while Minecraft also reads long, double,
     * byte array and int array tags.
     */
    static Object readValue(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 5: return in.readFloat();
            case 8: return in.readUTF();
            case 9: case 10:
                NBTBase tag = type == 9 ? new NBTTagList() : new NBTTagCompound();
                tag.read(in);
                return tag;
            default: throw new IOException("unknown tag type " + type);
        }
    }
}
