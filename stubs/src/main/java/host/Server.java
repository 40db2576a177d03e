// The start on a dedicated server: java host.Server [game folder]. Part of the host stand-in.
package host;

import cpw.mods.fml.relauncher.Side;

public final class Server {

    private Server() {
    }

    public static void main(String[] args) {
        Launch.run(Side.SERVER, args);
    }
}
