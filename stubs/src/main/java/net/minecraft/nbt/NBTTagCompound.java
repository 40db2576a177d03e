// Stand-in for Minecraft's NBTTagCompound: named values that are stored, copied, compared and serialised.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

    /**
     * Keeps insertion order, so entries are written and printed in that order, where Minecraft's
     * compound uses a plain hash map.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    public void func_74774_a(String key, byte value) {
        values.put(key, value);
    }

    public void func_74777_a(String key, short value) {
        values.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public float func_74760_g(String key) {
        return number(key).floatValue();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** The list under the key when its elements have the given type; an empty list otherwise. */
    public NBTTagList func_150295_c(String key, int type) {
        Object value = values.get(key);
        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    public Set<String> func_150296_c() {
        return values.keySet();
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.values.put(entry.getKey(), value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value);
        }
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeByte(typeOf(entry.getValue()));
            out.writeUTF(entry.getKey());
            writeValue(out, entry.getValue());
        }
        out.writeByte(0);
    }

    @Override
    void read(DataInput in) throws IOException {
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            values.put(key, readValue(in, type));
        }
    }

    /** Writes the compound in its binary form, as packets carry it. */
    public void writeTo(DataOutput out) throws IOException {
        write(out);
    }

    public static NBTTagCompound readFrom(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && values.equals(((NBTTagCompound) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's own key=value form, not Minecraft's key:value tag text.
        return values.toString();
    }
}
