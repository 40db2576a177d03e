/*
 * Fills the pattern encoder's ghost grid from an NEI recipe through its overlay button, with one
 * handler per machine. overlayRecipe first checks that the open encoder's tile belongs to this
 * handler's machine. It then expands each ingredient into one-unit copies, skips aspect items, and
 * hands the list to importGhosts only if it fits in GHOST_SLOTS. The button needs shift, and every
 * ingredient is marked as present.
 */
package su.telmenia.finethaumy.client.nei;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.IOverlayHandler;
import codechicken.nei.recipe.GuiOverlayButton;
import codechicken.nei.recipe.IRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraftforge.oredict.OreDictionary;

import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.client.gui.GuiPatternEncoder;
import su.telmenia.finethaumy.machine.MagicMachine;

/**
 * Кнопка {@code +} рядом с рецептом в NEI: высыпает входы рецепта в призрачные слоты кодировщика.
 * Один обработчик на станцию.
 */
public class EncoderOverlayHandler implements IOverlayHandler {

    /** Столько позиций в призрачной сетке кодировщика. */
    private static final int GHOST_SLOTS = TilePatternEncoder.GHOST_SLOTS;

    /**
     * Compared by identity with the encoder tile's machine.
     */
    private final MagicMachine machine;

    public EncoderOverlayHandler(MagicMachine machine) {
        this.machine = machine;
    }

    @Override
    public void overlayRecipe(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex, boolean shift) {
        if (!(firstGui instanceof GuiPatternEncoder)) return;
        GuiPatternEncoder gui = (GuiPatternEncoder) firstGui;

        // On a mismatch the GUI flashes the name of the machine this recipe needs, and nothing is
        // imported.
        if (machine != gui.getTile().getMachine()) {
            gui.flashStatus(StatCollector.func_74837_a("finethaumy.nei.wrongMachine",
                StatCollector.func_74838_a(machine.getUnlocalizedName())));
            return;
        }

        List<ItemStack> ghosts = new ArrayList<>();
        for (PositionedStack stack : recipe.getIngredientStacks(recipeIndex)) {
            ItemStack chosen = pick(stack);
            // Аспекты — не предметы, в слот кодировщика их не положить.
            if (chosen == null || isAspect(chosen)) continue;
            // Каждая единица стака занимает отдельную позицию шаблона.
            for (int n = Math.max(1, chosen.field_77994_a); n > 0; n--) {
                ItemStack copy = chosen.func_77946_l();
                copy.field_77994_a = 1;
                ghosts.add(copy);
            }
        }

        // A recipe that does not fit is rejected whole, not cut short; the message shows the count
        // and the limit.
        if (ghosts.size() > GHOST_SLOTS) {
            gui.flashStatus(StatCollector.func_74837_a("finethaumy.nei.tooManyInputs",
                ghosts.size(), GHOST_SLOTS));
            return;
        }

        // If only aspects were listed, the list is empty and the current pattern stays as it is.
        if (!ghosts.isEmpty()) gui.importGhosts(ghosts);
    }

    /** Аспекты в NEI отображаются предметом класса {@code ItemAspect}. */
    private static boolean isAspect(ItemStack stack) {
        // Matches by class-name suffix, so any class named ItemAspect in any package counts.
        return stack.func_77973_b().getClass().getName().endsWith(".ItemAspect");
    }

    /**
     * Для ингредиента с несколькими вариантами берём первый. Знак «любой» ({@code 32767})
     * заменяем на {@code 0}.
     */
    private static ItemStack pick(PositionedStack stack) {
        // The first listed variant is used when there are several. The copy keeps the damage
        // change off NEI's own stack.
        ItemStack chosen = stack.items != null && stack.items.length > 0 ? stack.items[0] : stack.item;
        if (chosen == null || chosen.func_77973_b() == null) return null;
        chosen = chosen.func_77946_l();
        if (chosen.func_77960_j() == OreDictionary.WILDCARD_VALUE) chosen.func_77964_b(0);
        return chosen;
    }

    @Override
    public boolean canFillCraftingGrid(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex) {
        // Only the GUI type is checked here; the machine match happens in overlayRecipe.
        return firstGui instanceof GuiPatternEncoder;
    }

    @Override
    public boolean requireShiftForOverlayRecipe() {
        // Случайный клик не должен перезаписывать шаблон.
        return true;
    }

    @Override
    public List<GuiOverlayButton.ItemOverlayState> presenceOverlay(GuiContainer firstGui, IRecipeHandler recipe,
                                                                  int recipeIndex) {
        // Все ингредиенты помечаются как имеющиеся.
        List<GuiOverlayButton.ItemOverlayState> states = new ArrayList<>();
        for (PositionedStack stack : recipe.getIngredientStacks(recipeIndex)) {
            states.add(new GuiOverlayButton.ItemOverlayState(stack, true));
        }
        return states;
    }
}
