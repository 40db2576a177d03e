/*
 * Holds the version string that the @Mod annotation reads; the private constructor blocks
 * instances.
 */
package su.telmenia.finethaumy;

public class Tags {

    public static final String VERSION = "1.1.1";

    private Tags() {
    }
}
