// Stand-in for Minecraft's StatCollector: translations read from assets/<domain>/lang/en_US.lang on the
// classpath; a key without one comes back as it is.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class StatCollector {

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private StatCollector() {
    }

    /** Reads every en_US.lang of the domain found on the classpath. */
    public static void load(String domain) {
        try {
            Enumeration<URL> files = StatCollector.class.getClassLoader()
                    .getResources("assets/" + domain + "/lang/en_US.lang");
            while (files.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        int eq = line.indexOf('=');
                        if (!line.startsWith("#") && eq > 0) {
                            // Values keep %d and %f as written, whereas Minecraft's loader
                            // rewrites them to %s, so number arguments can format differently
                            // here.
                            TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
                        }
                    }
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String func_74838_a(String key) {
        String text = TRANSLATIONS.get(key);
        return text == null ? key : text;
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException ex) {
            return "Format error: " + func_74838_a(key);
        }
    }
}
