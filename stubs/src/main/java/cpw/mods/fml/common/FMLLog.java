// Stand-in for FML's FMLLog: formatted messages to the FML logger.
package cpw.mods.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FMLLog {

    private static final Logger LOG = LogManager.getLogger("FML");

    private FMLLog() {
    }

    public static void warning(String format, Object... data) {
        LOG.warn(String.format(format, data));
    }
}
