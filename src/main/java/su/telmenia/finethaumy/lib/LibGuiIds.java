package su.telmenia.finethaumy.lib;

/**
 * Идентификаторы GUI.
 */
public final class LibGuiIds {

    /** Магический ассемблер. */
    public static final int MAGIC_ASSEMBLER = 0;

    /** Кодировщик паттернов. */
    public static final int PATTERN_ENCODER = 1;

    /** Адский плавильник. */
    public static final int INFERNAL_SMELTER = 2;

    /**
     * Holds constants only. IDs must stay distinct from one another.
     */
    private LibGuiIds() {
    }
}
