// Stand-in for FML's FMLMissingMappingsEvent: names a world was saved with that nothing registers now;
// a mod may remap each to a block or item of its own.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class FMLMissingMappingsEvent {

    public static class MissingMapping {
        public final GameRegistry.Type type;
        public final String name;
        /** The block or item the name now stands for, once remapped. */
        public Object target;

        public MissingMapping(GameRegistry.Type type, String name) {
            this.type = type;
            this.name = name;
        }

        public void remap(Block block) {
            target = block;
        }

        public void remap(Item item) {
            target = item;
        }
    }

    private final List<MissingMapping> missing;

    public FMLMissingMappingsEvent(List<MissingMapping> missing) {
        this.missing = missing;
    }

    public List<MissingMapping> getAll() {
        return missing;
    }
}
