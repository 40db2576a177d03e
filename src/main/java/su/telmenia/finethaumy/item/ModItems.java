/*
 * Creates and holds the mod's items: one ItemMagicPattern per MagicMachine value, kept in an
 * EnumMap, and a single arcane loupe. init must run before any lookup, since building the items
 * registers them and the map stays empty until then.
 */
package su.telmenia.finethaumy.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.machine.MagicMachine;

public final class ModItems
{
    private static final Map<MagicMachine, ItemMagicPattern> PATTERNS = new EnumMap<>(MagicMachine.class);

    public static ItemArcaneLoupe arcaneLoupe;

    private ModItems() { }

    public static void init()
    {
        for (MagicMachine machine : MagicMachine.values())
        {
            PATTERNS.put(machine, new ItemMagicPattern(machine));
        }

        arcaneLoupe = new ItemArcaneLoupe();
    }

    /**
     * Returns null for a null machine or before init has run.
     */
    public static ItemMagicPattern getPattern(MagicMachine machine)
    {
        return machine == null ? null : PATTERNS.get(machine);
    }

    public static ItemStack getPatternStack(MagicMachine machine)
    {
        ItemMagicPattern item = getPattern(machine);
        // The stack carries no tag, so ItemMagicPattern.getRecipe treats it as holding no recipe.
        return item == null ? null : new ItemStack(item);
    }
}
