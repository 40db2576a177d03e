package su.telmenia.finethaumy.block.tile;

import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.lib.ModConfig;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/**
 * Server-side work of the infernal smelter: items melted one at a time into essentia, at the smelter's rate,
 * each aspect of the buffer up to ModConfig.smelterCapacity.
 */
public final class SmelterLogic {

    private SmelterLogic() {
    }

    public static void update(TileInfernalSmelter smelter) {
        smelter.ticks++;
        if (smelter.melting.size() == 0) {
            ItemStack input = smelter.func_70301_a(TileInfernalSmelter.SLOT_INPUT);
            AspectList result = TileInfernalSmelter.getMeltingResult(input);
            if (result != null && hasRoom(smelter.buffer, result)) {
                smelter.func_70298_a(TileInfernalSmelter.SLOT_INPUT, 1);
                smelter.melting = result;
                smelter.dirty = true;
            } else {
                smelter.progress = 0;
            }
        }
        if (smelter.melting.size() > 0) {
            // Rate is essentia a second; progress keeps the fraction between ticks.
            smelter.progress += smelter.getEssentiaPerSecond() / 20f;
            while (smelter.progress >= 1 && smelter.melting.size() > 0) {
                Aspect aspect = firstWithRoom(smelter.buffer, smelter.melting);
                if (aspect == null) {
                    // The buffer is full of everything still melting: wait without saving up progress.
                    smelter.progress = 1;
                    break;
                }
                smelter.progress--;
                smelter.melting.reduce(aspect, 1);
                if (smelter.melting.getAmount(aspect) <= 0) {
                    smelter.melting.remove(aspect);
                }
                smelter.buffer.add(aspect, 1);
                smelter.dirty = true;
            }
        }
        if (smelter.dirty && smelter.ticks % TileInfernalSmelter.SYNC_INTERVAL == 0) {
            smelter.dirty = false;
            smelter.sync();
        }
    }

    private static boolean hasRoom(AspectList buffer, AspectList result) {
        for (Aspect aspect : result.getAspects()) {
            if (buffer.getAmount(aspect) >= ModConfig.smelterCapacity) {
                return false;
            }
        }
        return true;
    }

    private static Aspect firstWithRoom(AspectList buffer, AspectList melting) {
        for (Aspect aspect : melting.getAspects()) {
            if (buffer.getAmount(aspect) < ModConfig.smelterCapacity) {
                return aspect;
            }
        }
        return null;
    }
}
