// Stand-in for Minecraft's Container: slots, shift-click merging, and slot changes sent to its listeners.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {

    public List field_75151_b = new ArrayList();
    public List field_75153_a = new ArrayList();
    protected List field_75149_d = new ArrayList();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    public void func_75132_a(ICrafting crafting) {
        field_75149_d.add(crafting);
        func_75142_b();
    }

    /** Sends every slot that changed since the last call to the listeners. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = func_75139_a(i).func_75211_c();
            if (!ItemStack.func_77989_b((ItemStack) field_75153_a.get(i), now)) {
                ItemStack copy = ItemStack.func_77944_b(now);
                field_75153_a.set(i, copy);
                for (Object crafting : field_75149_d) {
                    ((ICrafting) crafting).func_71111_a(this, i, copy);
                }
            }
        }
    }

    public void func_75137_b(int id, int value) {
    }

    public void func_75141_a(int index, ItemStack stack) {
        func_75139_a(index).func_75215_d(stack);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    /**
     * Moves the stack into slots start..end-1 (from the end when reverse): first onto stacks of the same
     * item, then into empty slots that take it, each up to the item's stack size: like the host's, it does
     * not look at a slot's own limit. True when anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = func_75139_a(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.func_75211_c();
                int limit = stack.func_77976_d();
                if (pass == 0 && held != null && held.func_77969_a(stack) && ItemStack.func_77970_a(held, stack)
                        && held.field_77994_a < limit) {
                    int move = Math.min(stack.field_77994_a, limit - held.field_77994_a);
                    held.field_77994_a += move;
                    stack.field_77994_a -= move;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && held == null && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, limit)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
