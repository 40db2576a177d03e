// Stand-in for AE2's ICraftingProvider: a machine that offers patterns to its network.
package appeng.api.networking.crafting;

public interface ICraftingProvider extends ICraftingMedium {

    void provideCrafting(ICraftingProviderHelper helper);
}
