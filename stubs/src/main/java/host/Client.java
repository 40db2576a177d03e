// The start on a client: java host.Client [game folder]. Part of the host stand-in.
package host;

import cpw.mods.fml.relauncher.Side;

public final class Client {

    private Client() {
    }

    public static void main(String[] args) {
        Launch.run(Side.CLIENT, args);
    }
}
