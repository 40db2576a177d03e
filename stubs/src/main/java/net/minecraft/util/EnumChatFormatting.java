// Stand-in for Minecraft's EnumChatFormatting: the colour codes the mod writes.
package net.minecraft.util;

public enum EnumChatFormatting {
    DARK_RED('4'), DARK_GRAY('8'), GRAY('7'), AQUA('b'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
