// Stand-in for Minecraft's NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();
    private byte type;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /**
     * Unlike Minecraft, which refuses a tag whose type differs from the list's, this always adds
     * it and takes its type.
     */
    public void func_74742_a(NBTBase tag) {
        type = tag.func_74732_a();
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public int func_150303_d() {
        return type;
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) {
            copy.func_74742_a(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) {
            writeValue(out, tag);
        }
    }

    @Override
    void read(DataInput in) throws IOException {
        byte elementType = in.readByte();
        for (int i = in.readInt(); i > 0; i--) {
            func_74742_a((NBTBase) readValue(in, elementType));
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && tags.equals(((NBTTagList) other).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
