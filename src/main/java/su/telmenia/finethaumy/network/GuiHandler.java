/*
 * Server requests read the tile at the given coordinates and wrap it, together with the player's
 * inventory, in the container matching the GUI id. Client requests pass the same id and tile to
 * the proxy's createGui, which builds the screen.
 */
package su.telmenia.finethaumy.network;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.inventory.ContainerInfernalSmelter;
import su.telmenia.finethaumy.inventory.ContainerMagicAssembler;
import su.telmenia.finethaumy.inventory.ContainerPatternEncoder;
import su.telmenia.finethaumy.lib.LibGuiIds;

/**
 * Containers for GUI ids 0, 1 and 2 on the server; the screens come from the proxy on the client. An unknown
 * id, or a tile of another type, gives null.
 */
public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The tile is read once and checked against the type each id expects, so a request whose
        // block holds another tile opens nothing instead of failing on the cast.
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
            case LibGuiIds.MAGIC_ASSEMBLER:
                return tile instanceof TileMagicAssembler
                        ? new ContainerMagicAssembler(player.field_71071_by, (TileMagicAssembler) tile) : null;
            case LibGuiIds.PATTERN_ENCODER:
                return tile instanceof TilePatternEncoder
                        ? new ContainerPatternEncoder(player.field_71071_by, (TilePatternEncoder) tile) : null;
            case LibGuiIds.INFERNAL_SMELTER:
                return tile instanceof TileInfernalSmelter
                        ? new ContainerInfernalSmelter(player.field_71071_by, (TileInfernalSmelter) tile) : null;
            default:
                return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The tile goes to the proxy unchecked; it may be null or of any type, and the proxy
        // decides what to show for it.
        return FineThaumy.proxy.createGui(id, player, world.func_147438_o(x, y, z));
    }
}
