/*
 * Drives the pattern encoder end to end on a launched client. Tests place an encoder and open its
 * screen with a right-click, then act on it: they click the drawn screen to set ghost slots, press
 * buttons by label, send encoder packets, or press NEI's overlay button. Results are read back
 * from the server tile, the client tile and the lines of a drawn frame. All tests share one host
 * started in load(), while open() gives each test a new encoder at a new x, kept in the static
 * fields that send() and result() read. Checks of the screen or client tile usually follow one
 * tick, so server changes have reached the client.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.networking.crafting.ICraftingPatternDetails;

import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiOverlayButton;

import host.Launch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.item.ItemMagicPattern;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;
import su.telmenia.finethaumy.network.PacketEncoderAction;
import su.telmenia.finethaumy.network.PacketHandler;

import thaumcraft.api.ItemApi;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/** The pattern encoder as a player uses it, through its screen, its packets and NEI's "+" button. */
public class PatternEncoderTest {

    /**
     * A new folder under it becomes the game directory in load(); JUnit deletes the whole folder
     * after the class.
     */
    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();
    private static Launch host;
    private static TilePatternEncoder encoder;
    /**
     * Incremented before each test, so the first encoder stands at x = 2 and no test meets an
     * earlier test's block or ghosts; send() addresses its packets by this value.
     */
    private static int x = 1;
    private static final ItemStack GOLD = new ItemStack(Items.field_151043_k);
    private static final ItemStack PEARL = new ItemStack(Items.field_151079_bi);
    private static ItemStack thaumium;

    @BeforeClass
    public static void load() throws Exception {
        host = Launch.client(GAME.newFolder());
        // thaumium is fetched from ItemApi only after the client has launched, unlike GOLD and
        // PEARL. The crucible recipe added next shares its input with the single ghost of the
        // machine test, which is why that test sees 1/2 and then 2/2.
        thaumium = ItemApi.getItem("itemResource", 2);
        // A second crucible recipe on the stand-in's iron catalyst.
        ThaumcraftApi.addCrucibleRecipe("DIAMOND", new ItemStack(Items.field_151045_i), new ItemStack(Items.field_151042_j),
                new AspectList().add(Aspect.CRYSTAL, 6));
    }

    /** A fresh encoder, its screen open, the player beside it. */
    @Before
    public void open() {
        host.serverPlayer.func_70107_b(++x - 1.5, 64, 0.5);
        // ++x already ran on the line above, so the block, the tile lookup and the right-click all
        // use the new column.
        host.place(x, 64, 0, ModBlocks.patternEncoder);
        encoder = (TilePatternEncoder) host.serverWorld.func_147438_o(x, 64, 0);
        // The right-click has to open the screen: ghost() clicks the current GuiScreen, and the
        // afar test shows that packets count only while it is open.
        assertTrue(host.rightClick(x, 64, 0));
    }

    private static Container container() {
        // The server player's open container, which the right-click in open() set; tests put items
        // into its slots so the change goes through the container as a player's would.
        return host.serverPlayer.field_71070_bA;
    }

    /** Clicks ghost slot i with the stack on the cursor; a null stack right-clicks it empty. */
    private static void ghost(int index, ItemStack stack) {
        GuiScreen screen = host.mc.field_71462_r;
        host.clientPlayer.field_71071_by.func_70437_b(stack);
        // Ghost slots sit in rows of 9, 18 pixels apart, starting 16 and 44 pixels into a 194 by
        // 202 panel placed at half the leftover of the screen's two size fields. For example,
        // index 10 lands at row 1, column 1, which is 34 and 62 pixels in. Mouse button 1 is used
        // for a null stack, 0 otherwise.
        screen.click((screen.field_146294_l - 194) / 2 + 16 + index % 9 * 18,
                (screen.field_146295_m - 202) / 2 + 44 + index / 9 * 18, stack == null ? 1 : 0);
    }

    private static void ghosts(ItemStack... stacks) {
        // Fills ghost slots from index 0 in argument order, so the ghost list, and the recipe
        // inputs asserted later, keep that order.
        for (int i = 0; i < stacks.length; i++) {
            ghost(i, stacks[i]);
        }
    }

    private static ItemStack blank() {
        // A new single blank pattern from AE2's definitions; Guava's get() throws if the Optional
        // is absent.
        return AEApi.instance().definitions().materials().blankPattern().maybeStack(1).get();
    }

    private static void send(byte action) {
        // The last two arguments stay 0 and null here; the ghost-setting packet in the afar test
        // fills them with a slot index and a stack.
        PacketHandler.INSTANCE.sendToServer(new PacketEncoderAction(x, 64, 0, action, 0, null));
    }

    private static MagicRecipe result() {
        // Reads whatever stands in the server encoder's result slot, so callers use it only after
        // an Encode that succeeded.
        return ItemMagicPattern.getRecipe(encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT));
    }

    @Test
    public void encodesAndReencodesThroughTheScreen() {
        ghosts(GOLD, thaumium, PEARL, thaumium);
        // Ghost 4 is set and then cleared with a right-click, leaving exactly the four ghosts that
        // the reload check below counts.
        ghost(4, GOLD);
        ghost(4, null);
        // Before any blank is in, the frame already names the machine and shows 1/1, the first of
        // one matching recipe.
        List<String> shown = host.frame();
        assertTrue(shown.toString(), shown.contains("Needs a blank pattern") && shown.contains("1/1")
                && shown.contains("Infusion"));
        container().func_75139_a(TilePatternEncoder.SLOT_BLANK).func_75215_d(blank());
        // One tick carries the blank to the client, and only then does the status read Ready to
        // encode.
        host.tick(1);
        assertTrue(host.frame().contains("Ready to encode"));
        assertTrue(host.pressButton("Encode"));

        // Encoding consumed the blank and kept each ghost as its own input in ghost order, so
        // thaumium appears twice rather than as one stack of 2.
        MagicRecipe recipe = result();
        assertSame(MagicMachine.INFUSION, recipe.machine);
        assertEquals("[1xitem.ingotGold@0, 1xitem.ItemResource@2, 1xitem.ItemResource@2, 1xitem.enderPearl@0]",
                recipe.inputs.toString());
        assertEquals("Goggles of Revealing", recipe.getPrimaryOutput().func_82833_r());
        assertEquals("{vitreus=8, praecantatio=4}", recipe.aspects.toString());
        assertNull(encoder.func_70301_a(TilePatternEncoder.SLOT_BLANK));

        // The pattern put back into slot 0 brings its ghosts back and is encoded again.
        host.tick(1);
        // Clear empties the ghosts, so no recipe matches; the encoded pattern then goes back
        // through the container into the blank slot and the result slot is emptied.
        assertTrue(host.pressButton("Clear"));
        assertTrue(host.frame().contains("No recipe for these items"));
        container().func_75139_a(TilePatternEncoder.SLOT_BLANK).func_75215_d(
                container().func_75139_a(TilePatternEncoder.SLOT_RESULT).func_75211_c());
        container().func_75139_a(TilePatternEncoder.SLOT_RESULT).func_75215_d(null);
        host.tick(1);
        // After one tick the client tile again holds four ghosts, read back from the pattern.
        // Encoding a second time uses that pattern in place of a blank and gives the same inputs.
        assertEquals(4, ((TilePatternEncoder) host.clientWorld.func_147438_o(x, 64, 0)).getGhostList().size());
        assertTrue(host.pressButton("Encode"));
        assertEquals(recipe.inputs.toString(), result().inputs.toString());
    }

    @Test
    public void screenShowsTheRecipesOfAPatternShiftClickedIn() {
        // The first infusion recipe that findRecipes lists for these four items becomes the held
        // pattern.
        MagicRecipe goggles = FineThaumy.proxy.findRecipes(MagicMachine.INFUSION,
                Arrays.asList(GOLD, thaumium, PEARL, thaumium)).get(0);
        host.hold(ItemMagicPattern.createPattern(goggles));
        // The game's client runs the click on its own container first; a frame is drawn before the server's
        // ghosts and recipes arrive.
        host.clientPlayer.field_71070_bA.func_82846_b(host.clientPlayer, 29);
        assertTrue(host.frame().contains("No recipe for these items"));
        // The same index 29 then runs on the server container. One tick later the screen shows the
        // pattern's recipe as ready without any separate blank, and Encode writes the same inputs
        // back.
        container().func_82846_b(host.serverPlayer, 29);
        host.tick(1);
        List<String> shown = host.frame();
        assertTrue(shown.toString(), shown.contains("Ready to encode") && shown.contains("1/1"));
        assertTrue(host.pressButton("Encode"));
        assertEquals(goggles.inputs.toString(), result().inputs.toString());
    }

    @Test
    public void machineButtonAndRecipeButtonChooseTheRecipe() {
        ghosts(new ItemStack(Items.field_151042_j));
        // The encoder starts on Infusion, which has no recipe for this single item.
        assertTrue(host.frame().contains("No recipe for these items"));
        // The machine button carries the current machine's name; pressing it switches to Crucible,
        // where two recipes take this item, so the recipe button reads 1/2.
        assertTrue(host.pressButton("Infusion"));
        List<String> shown = host.frame();
        assertTrue(shown.toString(), shown.contains("Crucible") && shown.contains("1/2"));
        // The recipe button is found by its label and steps to the second recipe, whose output the
        // encoded name below shows.
        assertTrue(host.pressButton("1/2"));
        assertTrue(host.frame().contains("2/2"));
        // Here the blank is put on the tile directly rather than through the container; the tick
        // passes it to the client.
        encoder.func_70299_a(TilePatternEncoder.SLOT_BLANK, blank());
        host.tick(1);
        assertTrue(host.pressButton("Encode"));
        assertEquals("Crucible Pattern (Diamond)", encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT).func_82833_r());
        // The crucible takes one input only.
        ghost(1, GOLD);
        assertTrue(host.frame().contains("No recipe for these items"));
    }

    @Test
    public void encodePacketIsRefusedWithoutBlankOrFreeResultOrRecipe() {
        ghosts(new ItemStack(Items.field_151042_j));
        // Switching to Crucible gives the single ghost a recipe, so the blank is the only thing
        // the first Encode lacks.
        send(PacketEncoderAction.ACTION_CYCLE_MACHINE);
        send(PacketEncoderAction.ACTION_ENCODE);
        assertNull(encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT));
        ItemStack taken = new ItemStack(Items.field_151055_y);
        // An unrelated stack occupies the result slot: Encode must leave that very instance in
        // place, and the screen asks for it to be taken out.
        encoder.func_70299_a(TilePatternEncoder.SLOT_RESULT, taken);
        encoder.func_70299_a(TilePatternEncoder.SLOT_BLANK, blank());
        send(PacketEncoderAction.ACTION_ENCODE);
        assertSame(taken, encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT));
        host.tick(1);
        assertTrue(host.frame().contains("Take out the encoded pattern"));
        // Now the result slot is free and a blank is present, but Clear removes the ghosts, so
        // Encode finds no recipe and the blank's count stays 1.
        encoder.func_70299_a(TilePatternEncoder.SLOT_RESULT, null);
        send(PacketEncoderAction.ACTION_CLEAR);
        send(PacketEncoderAction.ACTION_ENCODE);
        assertNull(encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT));
        assertEquals(1, encoder.func_70301_a(TilePatternEncoder.SLOT_BLANK).field_77994_a);
    }

    @Test
    public void packetsFromAfarOrWithoutTheScreenOpenAreIgnored() {
        // With these coordinates the click's packet is dropped. No tick is needed before the
        // check, because an accepted click changes the server tile at once, as the last assertion
        // shows.
        host.serverPlayer.func_70107_b(x + 9.5, 64, 0.5);
        ghost(0, GOLD);
        assertTrue(encoder.getGhostList().isEmpty());
        host.serverPlayer.func_70107_b(x - 1.5, 64, 0.5);
        // Back at the spot open() used but with the screen closed, a hand-built packet is ignored
        // too. After reopening, the same click works, so both refusals come from the server's
        // checks.
        host.closeScreen();
        PacketHandler.INSTANCE.sendToServer(new PacketEncoderAction(x, 64, 0, PacketEncoderAction.ACTION_SET_GHOST, 0, GOLD));
        assertTrue(encoder.getGhostList().isEmpty());
        host.rightClick(x, 64, 0);
        ghost(0, GOLD);
        assertEquals(1, encoder.getGhostList().size());
    }

    private static PositionedStack positioned(ItemStack stack) {
        return new PositionedStack(stack, 0, 0);
    }

    private static boolean overlay(String ident, boolean shift, PositionedStack... stacks) {
        // The handler returns the given stacks for any recipe, and ident names the NEI recipe
        // type. press(shift) gives false without shift and true with it, even when the encoder
        // then refuses the recipe with a message.
        return new GuiOverlayButton((net.minecraft.client.gui.inventory.GuiContainer) host.mc.field_71462_r,
                recipe -> Arrays.asList(stacks), 0, ident).press(shift);
    }

    @Test
    public void neiOverlayFillsTheGhostsWithShiftOnly() {
        ItemStack twoThaumium = thaumium.func_77946_l();
        // Two thaumium in one NEI stack become two ghosts of one each, so three stacks give four
        // ghosts.
        twoThaumium.field_77994_a = 2;
        PositionedStack[] goggles = {positioned(GOLD), positioned(twoThaumium), positioned(PEARL)};
        // Without shift the overlay is declined and no ghost is set.
        assertFalse(overlay("infusionCrafting", false, goggles));
        assertTrue(encoder.getGhostList().isEmpty());
        assertTrue(overlay("infusionCrafting", true, goggles));
        assertEquals("[1xitem.ingotGold@0, 1xitem.ItemResource@2, 1xitem.ItemResource@2, 1xitem.enderPearl@0]",
                encoder.getGhostList().toString());
        assertTrue(host.frame().contains("1/1"));
    }

    @Test
    public void neiOverlayRefusesTheWrongMachineAndTooManyInputs() {
        // A crucible recipe is refused while the encoder is on Infusion, with a message naming the
        // recipe's machine.
        assertTrue(overlay("cruciblerecipe", true, positioned(new ItemStack(Items.field_151042_j))));
        assertTrue(host.frame().contains("This recipe is for the Crucible"));
        // The first NEI stack holds 19 alternatives of gold but counts as one input, and the
        // second stack's count of 18 adds 18. That gives 1 + 18 = 19 inputs against a limit of 18,
        // so nothing is set.
        List<ItemStack> many = new ArrayList<>(Arrays.asList(new ItemStack[19]));
        many.replaceAll(stack -> GOLD);
        assertTrue(overlay("infusionCrafting", true, new PositionedStack(many.toArray(new ItemStack[0]), 0, 0),
                positioned(new ItemStack(Items.field_151137_ax, 18))));
        assertTrue(host.frame().contains("Too many inputs: 19 of 18"));
        assertTrue(encoder.getGhostList().isEmpty());
    }

    @Test
    public void patternItemNamesItsOutputAndGivesAe2ItsDetails() {
        ghosts(GOLD, thaumium, PEARL, thaumium);
        encoder.func_70299_a(TilePatternEncoder.SLOT_BLANK, blank());
        host.tick(1);
        assertTrue(host.pressButton("Encode"));
        ItemStack pattern = encoder.func_70301_a(TilePatternEncoder.SLOT_RESULT);
        // The display name appends the recipe's output to the machine's pattern name. The tooltip
        // lists the machine, the output, each input in ghost order, then each aspect.
        assertEquals("Infusion Pattern (Goggles of Revealing)", pattern.func_82833_r());
        List<String> tooltip = new ArrayList<>();
        pattern.func_77973_b().func_77624_a(pattern, host.clientPlayer, tooltip, false);
        assertEquals("[\u00a7bInfusion, \u00a77 1x Goggles of Revealing, \u00a78 - 1x Gold Ingot, "
                + "\u00a78 - 1x Thaumcraft Resource, \u00a78 - 1x Thaumcraft Resource, \u00a78 - 1x Ender Pearl, "
                + "\u00a7d vitreus x8, \u00a7d praecantatio x4]", tooltip.toString());

        ICraftingPatternDetails details = ((ItemMagicPattern) pattern.func_77973_b()).getPatternForItem(pattern, host.serverWorld);
        // AE2 sees condensed inputs: the two thaumium ghosts merge into one entry of 2, so
        // getInputs already equals getCondensedInputs. The pattern is not craftable in AE2's
        // sense, and slot 1 accepts thaumium.
        assertEquals("[1xitem.ingotGold, 2xitem.ItemResource, 1xitem.enderPearl]", Arrays.toString(details.getInputs()));
        assertArrayEquals(details.getInputs(), details.getCondensedInputs());
        assertEquals("[1xitem.ItemGoggles]", Arrays.toString(details.getOutputs()));
        assertFalse(details.isCraftable());
        assertTrue(details.isValidItemForSlot(1, thaumium, host.serverWorld));

        // Without its tag, or carrying the other machine's recipe, a pattern is invalid.
        ItemStack invalid = new ItemStack(pattern.func_77973_b());
        // A pattern item with no tag is named by its machine alone, and its tooltip marks it
        // invalid.
        assertEquals("Infusion Pattern", invalid.func_82833_r());
        tooltip.clear();
        invalid.func_77973_b().func_77624_a(invalid, host.clientPlayer, tooltip, false);
        assertEquals("[\u00a7bInfusion, \u00a7cInvalid pattern]", tooltip.toString());
        ItemStack crucible = new ItemStack(su.telmenia.finethaumy.item.ModItems.getPattern(MagicMachine.CRUCIBLE));
        crucible.func_77982_d(pattern.func_77978_p());
        // getRecipe gives null here too, because the data names an Infusion recipe while the item
        // is the crucible pattern.
        assertNull(ItemMagicPattern.getRecipe(crucible));
    }
}
