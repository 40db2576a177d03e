// Stand-in for AE2's API entry point: item definitions, item stacks for storage, and grid nodes.
package appeng.api;

import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridNode;
import appeng.api.storage.data.IAEItemStack;
import appeng.me.GridNode;
import appeng.util.item.AEItemStack;

import com.google.common.base.Optional;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;

public final class AEApi {

    /** An item or block AE2 registered, looked up by its registry name. */
    public static final class ItemDefinition {
        private final String name;

        ItemDefinition(String name) {
            this.name = name;
        }

        public Optional<ItemStack> maybeStack(int size) {
            return Optional.fromNullable(GameRegistry.findItemStack("appliedenergistics2", name, size));
        }

        /**
         * Compares the item alone, ignoring damage and tags; AE2's material definitions also match
         * on damage.
         */
        public boolean isSameAs(ItemStack stack) {
            return stack != null && stack.func_77973_b() == GameRegistry.findItem("appliedenergistics2", name);
        }
    }

    public static final class Materials {
        public ItemDefinition blankPattern() {
            return new ItemDefinition("blankPattern");
        }

        public ItemDefinition cardSpeed() {
            return new ItemDefinition("cardSpeed");
        }
    }

    public static final class Blocks {
        public ItemDefinition iface() {
            return new ItemDefinition("interface");
        }

        public ItemDefinition molecularAssembler() {
            return new ItemDefinition("molecularAssembler");
        }
    }

    public static final class Definitions {
        public Materials materials() {
            return new Materials();
        }

        public Blocks blocks() {
            return new Blocks();
        }
    }

    public static final class Storage {
        public IAEItemStack createItemStack(ItemStack stack) {
            return stack == null ? null : new AEItemStack(stack);
        }
    }

    private static final AEApi INSTANCE = new AEApi();

    private AEApi() {
    }

    public static AEApi instance() {
        return INSTANCE;
    }

    public Definitions definitions() {
        return new Definitions();
    }

    public Storage storage() {
        return new Storage();
    }

    public IGridNode createGridNode(IGridBlock block) {
        return new GridNode(block);
    }
}
