/*
 * Registers two overlay handlers on the pattern encoder GUI with NEI, one for infusion and one for
 * crucible recipes, each bound to its machine and keyed by that recipe type's identifier, and
 * reports the mod's name and version.
 */
package su.telmenia.finethaumy.client.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import su.telmenia.finethaumy.Tags;
import su.telmenia.finethaumy.client.gui.GuiPatternEncoder;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicMachine;

/**
 * Регистрация обработчиков кодировщика шаблонов в NEI для рецептов инфузии и тигля.
 */
public class NEIFineThaumyConfig implements IConfigureNEI {

    /**
     * Identifiers under which the handlers are registered; NEI picks the handler whose identifier
     * matches the recipe being shown.
     */
    private static final String INFUSION = "infusionCrafting";
    private static final String CRUCIBLE = "cruciblerecipe";

    @Override
    public void loadConfig() {
        API.registerGuiOverlayHandler(GuiPatternEncoder.class,
            new EncoderOverlayHandler(MagicMachine.INFUSION), INFUSION);
        API.registerGuiOverlayHandler(GuiPatternEncoder.class,
            new EncoderOverlayHandler(MagicMachine.CRUCIBLE), CRUCIBLE);
    }

    @Override
    public String getName() {
        return LibMod.NAME;
    }

    @Override
    public String getVersion() {
        return Tags.VERSION;
    }
}
