// Stand-in for NEI's PositionedStack: an ingredient at a place in a recipe view, with its alternatives.
package codechicken.nei;

import java.util.List;

import net.minecraft.item.ItemStack;

public class PositionedStack {

    public ItemStack item;
    public ItemStack[] items;
    public int relx;
    public int rely;

    /** object: an ItemStack, an array of them or a list of them. */
    public PositionedStack(Object object, int x, int y) {
        if (object instanceof ItemStack) {
            items = new ItemStack[]{(ItemStack) object};
        } else if (object instanceof List) {
            items = ((List<?>) object).toArray(new ItemStack[0]);
        } else {
            items = (ItemStack[]) object;
        }
        item = items.length == 0 ? null : items[0].func_77946_l();
        relx = x;
        rely = y;
    }
}
