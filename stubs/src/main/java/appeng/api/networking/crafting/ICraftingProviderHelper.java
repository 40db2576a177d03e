// Stand-in for AE2's ICraftingProviderHelper: takes a provider's crafting options.
package appeng.api.networking.crafting;

public interface ICraftingProviderHelper {

    void addCraftingOption(ICraftingMedium medium, ICraftingPatternDetails details);
}
