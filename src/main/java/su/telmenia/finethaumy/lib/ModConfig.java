package su.telmenia.finethaumy.lib;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

import su.telmenia.finethaumy.FineThaumy;

/**
 * Настройки мода, читаемые через Forge {@link Configuration}.
 *
 * Поля заполняются в {@link #load(File)}. При ошибке чтения остаются текущие значения,
 * а ошибка пишется в лог.
 *
 * Обращение: {@code ModConfig.pylonDistance}.
 */
public final class ModConfig {

    private ModConfig() {
    }

    /** Дистанция от матрицы инфузии до каждого пилона по горизонтали, блоков. */
    public static int pylonDistance = 2;

    /** Смещение высоты пилонов относительно матрицы, блоков. -2 — уровень пола столбов инфузии. */
    public static int pylonYOffset = -2;

    /** Если все четыре пилона стоят правильно — нестабильность матрицы всегда 0 (100% стабилизация). */
    public static boolean forceFullStabilization = true;

    /** Показывать частицы вокруг полной формации пилонов. */
    public static boolean particles = true;

    /** Производительность смельтера без карт ускорения, эссентии в секунду. */
    public static int smelterBaseRate = 4;

    /** Прирост производительности смельтера за каждую карту ускорения AE2, эссентии в секунду. */
    public static int smelterRatePerCard = 3;

    /** Ёмкость смельтера одного аспекта, эссентии. */
    public static int smelterCapacity = 64;

    /** Показывать эссентию ассемблера и смельтера над блоком при взгляде на него. */
    public static boolean hudEnabled = true;

    /** Предметы, при удержании которых в руке включается HUD. */
    public static String[] hudItems = {"Thaumcraft:ItemThaumometer", "Thaumcraft:WandCasting", "finethaumy:arcaneLoupe"};

    /** Прочитать конфиг и сохранить его, если он изменился. */
    public static void load(File file) {
        // Each getter uses the current field value as its default. A missing key therefore keeps
        // the value from code and is written into the file.
        Configuration cfg = new Configuration(file);
        try {
            cfg.load();

            // Forge clamps read values into the min..max given here. For example, pylonDistance =
            // 20 in the file yields 8, and a non-number falls back to the default.
            pylonDistance = cfg.getInt("pylonDistance", "general", pylonDistance, 1, 8,
                    "Distance in blocks between the infusion matrix and each of the four pylons.");
            pylonYOffset = cfg.getInt("pylonYOffset", "general", pylonYOffset, -10, 5,
                    "Height of the pylons relative to the matrix. -2 is the floor level of the infusion pillars.");
            forceFullStabilization = cfg.getBoolean("forceFullStabilization", "general", forceFullStabilization,
                    "A complete formation of four pylons holds the matrix instability at zero (100% stabilization).");
            particles = cfg.getBoolean("particles", "general", particles,
                    "Show particles around a complete pylon formation.");
            smelterBaseRate = cfg.getInt("smelterBaseRate", "smelter", smelterBaseRate, 1, 64,
                    "Essentia per second the infernal smelter produces with no acceleration card.");
            smelterRatePerCard = cfg.getInt("smelterRatePerCard", "smelter", smelterRatePerCard, 0, 64,
                    "Extra essentia per second per AE2 acceleration card (4 cards at 3 each = 16/s).");
            smelterCapacity = cfg.getInt("smelterCapacity", "smelter", smelterCapacity, 8, 1024,
                    "Essentia of one aspect the smelter buffers before it stops melting.");
            // The key is "enabled" in category "hud", not the field name. Renaming either one
            // makes players' existing settings be ignored.
            hudEnabled = cfg.getBoolean("enabled", "hud", hudEnabled,
                    "Client: show the essentia of the assembler and the smelter above the block when looking at it.");
            hudItems = cfg.getStringList("items", "hud", hudItems,
                    "Client: items that show the HUD when held. Goggles of Revealing and helmets with them work on the head.");
        } catch (Exception ex) {
            // Fields assigned before the failure keep their new values. Later ones keep their
            // previous values.
            FineThaumy.LOG.error("Could not read the configuration file", ex);
        } finally {
            // Saving in finally still writes defaults added before a failure. Nothing is written
            // when nothing changed.
            if (cfg.hasChanged()) {
                cfg.save();
            }
        }
    }
}
