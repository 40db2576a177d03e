package su.telmenia.finethaumy.machine;

/**
 * Виртуальные машины мода — цель, записываемая в паттерн.
 */
public enum MagicMachine {

    /** Матрица инфузии Thaumcraft. */
    INFUSION("infusion", 18),

    /** Тигель Thaumcraft. */
    CRUCIBLE("crucible", 1);

    /** Ключ в NBT паттерна и в локализации. */
    public final String key;

    /** Сколько входов поддерживает машина. */
    public final int maxInputs;

    /**
     * The key is stored in pattern NBT. Renaming it makes byKey return null for already saved
     * patterns.
     */
    MagicMachine(String key, int maxInputs) {
        this.key = key;
        this.maxInputs = maxInputs;
    }

    /** Ключ локализации названия машины. */
    public String getUnlocalizedName() {
        return "finethaumy.machine." + key;
    }

    /** Имя паттерна этой машины: "pattern" + ключ с заглавной буквы. */
    public String getPatternName() {
        // "crucible" gives "patternCrucible". An empty key would make charAt throw.
        return "pattern" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }

    public static MagicMachine byKey(String key) {
        // An unknown or null key returns null, so callers must check.
        for (MagicMachine machine : values()) if (machine.key.equals(key)) return machine;
        return null;
    }

    /** Машина паттерна по умолчанию. */
    public static MagicMachine getDefault() {
        return INFUSION;
    }

    /** Следующая или предыдущая машина по кругу. */
    public MagicMachine next(boolean backwards) {
        MagicMachine[] values = values();
        // Adding values.length keeps the sum non-negative. Backwards from INFUSION: (0 - 1 + 2) %
        // 2 = 1, which is CRUCIBLE.
        int index = (ordinal() + (backwards ? -1 : 1) + values.length) % values.length;
        return values[index];
    }
}
