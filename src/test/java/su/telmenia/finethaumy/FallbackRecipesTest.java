/*
 * Launches a client whose game lacks the two parts named after the folder. It checks that the
 * mod's recipes turn to vanilla ingredients in place of the Thaumcraft ones, and that the recipe
 * needing the absent AE2 block is not registered. It reuses LoadingTest.craft, which takes nine
 * cells row by row with null for an empty one, and LoadingTest.modRecipes.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import host.Launch;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.item.ModItems;

/** A Thaumcraft without wand rods and an AE2 without the molecular assembler. */
public class FallbackRecipesTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();

    @BeforeClass
    public static void load() throws Exception {
        Launch.client(GAME.newFolder(), "Thaumcraft:WandRod", "appliedenergistics2:molecularAssembler");
    }

    @Test
    public void vanillaRecipesStandInForTheThaumcraftOnes() {
        // Gold goes above, left and right of the centre, the block in the centre and a stick
        // below. The same grid yields nothing in LoadingTest, where the Thaumcraft loupe recipe is
        // registered instead.
        ItemStack gold = new ItemStack(Items.field_151043_k);
        assertSame(ModItems.arcaneLoupe, LoadingTest.craft(null, gold, null, gold, new ItemStack(Blocks.field_150410_aZ),
                gold, null, new ItemStack(Items.field_151055_y), null).func_77973_b());
        ItemStack brick = new ItemStack(Blocks.field_150417_aV);
        ItemStack pearl = new ItemStack(Items.field_151079_bi);
        ItemStack pylons = LoadingTest.craft(brick, pearl, brick, brick, new ItemStack(Items.field_151137_ax), brick,
                brick, pearl, brick);
        assertSame(Item.func_150898_a(ModBlocks.stabilizationPylon), pylons.func_77973_b());
        // Each pylon craft gives two.
        assertEquals(2, pylons.field_77994_a);
        ItemStack nether = new ItemStack(Blocks.field_150385_bj);
        assertSame(Item.func_150898_a(ModBlocks.infernalSmelter), LoadingTest.craft(nether, nether, nether, nether,
                new ItemStack(Blocks.field_150460_al), nether, nether, nether, nether).func_77973_b());
    }

    @Test
    public void recipeWithAMissingComponentIsSkipped() {
        // The assembler's recipe needs the molecular assembler; the other six are there.
        assertEquals(6, LoadingTest.modRecipes());
    }
}
