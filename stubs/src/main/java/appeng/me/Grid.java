// Stand-in for AE2's grid: keeps the crafting options its providers offer, runs a job as the crafting CPU
// does (the pattern's inputs in a crafting table, pushed to the machine that offered it), and holds an item
// storage without limit.
package appeng.me;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.events.MENetworkCraftingPatternChange;
import appeng.api.networking.events.MENetworkEvent;
import appeng.api.networking.security.BaseActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.inventory.InventoryCrafting;

public class Grid implements IGrid {

    private final Map<ICraftingPatternDetails, ICraftingMedium> patterns = new LinkedHashMap<>();
    private final Storage storage = new Storage();

    private static final class Storage implements IStorageGrid, IMEMonitor<IAEItemStack>, IItemList<IAEItemStack> {
        private final List<IAEItemStack> stacks = new ArrayList<>();

        @Override
        public IMEMonitor<IAEItemStack> getItemInventory() {
            return this;
        }

        @Override
        public IAEItemStack injectItems(IAEItemStack input, Actionable mode, BaseActionSource source) {
            if (mode == Actionable.MODULATE) {
                IAEItemStack held = findPrecise(input);
                if (held == null) {
                    stacks.add(input.copy());
                } else {
                    held.incStackSize(input.getStackSize());
                }
            }
            return null;
        }

        @Override
        public IItemList<IAEItemStack> getStorageList() {
            return this;
        }

        @Override
        public IAEItemStack findPrecise(IAEItemStack stack) {
            for (IAEItemStack held : stacks) {
                if (held.isSameType(stack)) {
                    return held;
                }
            }
            return null;
        }

        @Override
        public Iterator<IAEItemStack> iterator() {
            return stacks.iterator();
        }
    }

    @Override
    public MENetworkEvent postEvent(MENetworkEvent event) {
        if (event instanceof MENetworkCraftingPatternChange) {
            ICraftingProvider provider = ((MENetworkCraftingPatternChange) event).provider;
            patterns.values().removeIf(medium -> medium == provider);
            provider.provideCrafting((medium, details) -> patterns.put(details, medium));
        }
        return event;
    }

    @Override
    public <C> C getCache(Class<C> type) {
        return type == IStorageGrid.class ? type.cast(storage) : null;
    }

    /** The patterns the network can craft with. */
    public List<ICraftingPatternDetails> getPatterns() {
        return new ArrayList<>(patterns.keySet());
    }

    /** Runs a job for one of the patterns: false when nothing offers it or its machine is busy or refuses. */
    public boolean craft(ICraftingPatternDetails details) {
        ICraftingMedium medium = patterns.get(details);
        return medium != null && !medium.isBusy() && medium.pushPattern(details, table(details));
    }

    /** The pattern's inputs laid into a crafting table, as a job hands them over. */
    public static InventoryCrafting table(ICraftingPatternDetails details) {
        IAEItemStack[] inputs = details.getInputs();
        InventoryCrafting table = new InventoryCrafting(null, 3, Math.max(3, (inputs.length + 2) / 3));
        for (int i = 0; i < inputs.length; i++) {
            table.func_70299_a(i, inputs[i].getItemStack());
        }
        return table;
    }
}
