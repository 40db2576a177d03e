/*
 * Client-side proxy: it adds the essentia HUD renderer to the shared setup and builds the screen
 * for a GUI id. Each known id is paired with one tile class, and that screen gets the player's
 * inventory and the cast tile.
 */
package su.telmenia.finethaumy.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.client.gui.GuiInfernalSmelter;
import su.telmenia.finethaumy.client.gui.GuiMagicAssembler;
import su.telmenia.finethaumy.client.gui.GuiPatternEncoder;
import su.telmenia.finethaumy.client.hud.EssentiaHudRenderer;
import su.telmenia.finethaumy.lib.LibGuiIds;
import su.telmenia.finethaumy.server.ServerProxy;

public class ClientProxy extends ServerProxy
{
    @Override
    public void init()
    {
        // Shared setup runs before the client-only HUD setup.
        super.init();
        EssentiaHudRenderer.init();
    }

    @Override
    public Object createGui(int id, EntityPlayer player, TileEntity tile)
    {
        // An unknown id yields null. So does a tile that is not the class expected for its id.
        switch (id)
        {
            case LibGuiIds.MAGIC_ASSEMBLER:
                return tile instanceof TileMagicAssembler
                    ? new GuiMagicAssembler(player.field_71071_by, (TileMagicAssembler) tile) : null;
            case LibGuiIds.PATTERN_ENCODER:
                return tile instanceof TilePatternEncoder
                    ? new GuiPatternEncoder(player.field_71071_by, (TilePatternEncoder) tile) : null;
            case LibGuiIds.INFERNAL_SMELTER:
                return tile instanceof TileInfernalSmelter
                    ? new GuiInfernalSmelter(player.field_71071_by, (TileInfernalSmelter) tile) : null;
            default:
                return null;
        }
    }
}
