// Stand-in for Minecraft's FontRenderer: measures text at 6 pixels a character (formatting codes aside) and
// keeps every string drawn with its position, so a run can read what was shown.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    public static final class Text {
        public final String text;
        public final int x;
        public final int y;

        Text(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return x + "," + y + ": " + text;
        }
    }

    public final List<Text> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text == null ? 0 : shown(text).length() * 6;
    }

    /** The text without its formatting codes. */
    public static String shown(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y));
        return x + func_78256_a(text);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return func_78276_b(text, x, y, color);
    }

    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        return func_78276_b(text, x, y, color);
    }

    public String func_78269_a(String text, int width) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length() && func_78256_a(out.toString() + text.charAt(i)) <= width; i++) {
            out.append(text.charAt(i));
        }
        return out.toString();
    }
}
