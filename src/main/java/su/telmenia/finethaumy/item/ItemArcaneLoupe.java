/*
 * Defines a single, non-stacking, undamageable item with an enchanted glint and a two-line
 * tooltip. When it is used on a block on the server, it passes the player, world and block
 * position to the proxy's loupeUse.
 */
package su.telmenia.finethaumy.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;

public class ItemArcaneLoupe extends Item
{
    public static final String NAME = "arcaneLoupe";

    public ItemArcaneLoupe()
    {
        func_77625_d(1);
        func_77656_e(0);
        func_77655_b("finethaumy.arcaneLoupe");
        func_111206_d("finethaumy:arcaneLoupe");
        func_77637_a(CreativeTabFineThaumy.INSTANCE);
        // Constructing the item also registers it under NAME, and ModItems.init does that once.
        GameRegistry.registerItem(this, NAME);
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float subX, float subY, float subZ)
    {
        // On the client the use is reported as handled without calling the proxy, so only the
        // server runs the loupe action.
        if(world.field_72995_K) return true;

        // The proxy's answer becomes the result of the use.
        return FineThaumy.proxy.loupeUse(player, world, x, y, z);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean hasEffect(ItemStack stack, int pass)
    {
        // Always true, so every loupe renders with the glint regardless of the stack.
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        tooltip.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a("finethaumy.loupe.tooltip1"));
        tooltip.add(EnumChatFormatting.DARK_GRAY + StatCollector.func_74838_a("finethaumy.loupe.tooltip2"));
    }
}
