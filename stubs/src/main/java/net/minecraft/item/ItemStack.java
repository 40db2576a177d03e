// Stand-in for Minecraft's ItemStack: an item, a count, a damage and a tag; copies, splits and NBT as in the game.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    public int field_77994_a;
    private final Item item;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int size) {
        this(block, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(Item.func_150898_a(block), size, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int damage) {
        // Minecraft's raises a negative damage to 0; this stub stores it as given.
        this.damage = damage;
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        copy.tag = tag == null ? null : tag.func_74737_b();
        return copy;
    }

    public static ItemStack func_77944_b(ItemStack stack) {
        return stack == null ? null : stack.func_77946_l();
    }

    public ItemStack func_77979_a(int count) {
        ItemStack split = new ItemStack(item, count, damage);
        split.tag = tag == null ? null : tag.func_74737_b();
        field_77994_a -= count;
        return split;
    }

    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** Same item and damage. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && damage == other.damage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound cmp) {
        cmp.func_74777_a("id", (short) Item.func_150891_b(item));
        cmp.func_74774_a("Count", (byte) field_77994_a);
        cmp.func_74777_a("Damage", (short) damage);
        if (tag != null) {
            cmp.func_74782_a("tag", tag.func_74737_b());
        }
        return cmp;
    }

    /** Reads a stack by its registry id; null when the id names no item. */
    public static ItemStack func_77949_a(NBTTagCompound cmp) {
        // Minecraft's raises a negative Damage read here to 0; this stub keeps it.
        Item item = Item.func_150899_d(cmp.func_74765_d("id"));
        if (item == null || !cmp.func_74764_b("id")) {
            return null;
        }
        ItemStack stack = new ItemStack(item, cmp.func_74771_c("Count"), cmp.func_74765_d("Damage"));
        if (cmp.func_74764_b("tag")) {
            stack.tag = cmp.func_74775_l("tag").func_74737_b();
        }
        return stack;
    }

    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    public String func_82833_r() {
        // Minecraft's first returns a custom name from the tag's display compound; this stub
        // ignores it.
        return item.func_77653_i(this);
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + func_77977_a() + "@" + damage;
    }
}
