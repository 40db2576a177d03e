package su.telmenia.finethaumy.lib;

import cpw.mods.fml.common.Loader;

/**
 * Базовые константы мода.
 */
public final class LibMod {

    /** Modid мода. */
    public static final String MODID = "finethaumy";

    /** Читаемое имя. */
    public static final String NAME = "FineThaumy";

    /** Старый modid мода. */
    public static final String LEGACY_MODID = "thaumcraftraiadditions";

    /** Thaumcraft — обязательная зависимость. */
    public static final String MODID_THAUMCRAFT = "Thaumcraft";

    /** AE2 — обязательная зависимость. */
    public static final String MODID_AE2 = "appliedenergistics2";

    /** Thaumic Energistics — необязательная зависимость, загружается раньше мода. */
    public static final String MODID_THAUMIC_ENERGISTICS = "thaumicenergistics";

    /** Зависимости формата FML. */
    public static final String DEPENDENCIES =
              "required-after:Thaumcraft;"
            + "required-after:" + MODID_AE2 + ";"
            + "after:" + MODID_THAUMIC_ENERGISTICS + ";"
            + "after:NotEnoughItems";

    /**
     * Fully qualified class names, because proxy injection takes strings. Renaming or moving a
     * proxy class requires updating these.
     */
    public static final String CLIENT_PROXY = "su.telmenia.finethaumy.client.ClientProxy";
    public static final String SERVER_PROXY = "su.telmenia.finethaumy.server.ServerProxy";

    /** Префикс ResourceLocation для текстур и моделей мода. */
    public static final String RESOURCE_PREFIX = MODID + ":";

    /** Папка текстур GUI. */
    public static final String GUI_PREFIX = RESOURCE_PREFIX + "textures/gui/";

    /** Слоты апгрейдов магического ассемблера. */
    public static final int UPGRADE_SLOTS = 5;

    /** Базовое время крафта, тиков. */
    public static final int BASE_CRAFT_TICKS = 40;

    /** Прогресс крафта за тик по числу карт ускорения (0..5). */
    private static final int[] PROGRESS_PER_TICK = {1, 8, 40, 120, 320, 640};

    /** Максимум эссентии одного аспекта. */
    public static final int MAX_ESSENTIA_PER_ASPECT = 64;

    /** Прогресс за тик; число карт ограничивается границами таблицы. */
    public static int progressPerTick(int cards) {
        // Out-of-range counts clamp to the table ends: -1 card gives 1, and 7 cards give 640, the
        // same as 5.
        if (cards < 0) cards = 0;
        if (cards >= PROGRESS_PER_TICK.length) cards = PROGRESS_PER_TICK.length - 1;
        return PROGRESS_PER_TICK[cards];
    }

    private LibMod() {
    }

    /**
     * True only when AE2 appears in the loaded mod list.
     */
    public static boolean ae2Loaded() {
        return Loader.isModLoaded(MODID_AE2);
    }
}
