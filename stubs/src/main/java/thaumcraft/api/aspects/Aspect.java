// Stand-in for Thaumcraft 4's Aspect: aspects by tag, the six primals and a few compounds, with colours.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

public class Aspect {

    private static final Map<String, Aspect> ASPECTS = new LinkedHashMap<>();

    public static final Aspect AIR = new Aspect("aer", 0xFFFF7E);
    public static final Aspect EARTH = new Aspect("terra", 0x56C000);
    public static final Aspect FIRE = new Aspect("ignis", 0xFF5A01);
    public static final Aspect WATER = new Aspect("aqua", 0x3CD4FC);
    public static final Aspect ORDER = new Aspect("ordo", 0xD5D4EC);
    public static final Aspect ENTROPY = new Aspect("perditio", 0x404040);
    public static final Aspect METAL = new Aspect("metallum", 0xB5B5CD);
    public static final Aspect MAGIC = new Aspect("praecantatio", 0x9700C0);
    public static final Aspect CRYSTAL = new Aspect("vitreus", 0x80FFFF);
    public static final Aspect ENERGY = new Aspect("potentia", 0xC0FFFF);

    private final String tag;
    private final int color;

    public Aspect(String tag, int color) {
        this.tag = tag;
        this.color = color;
        // A tag registered again silently replaces the earlier aspect in the lookup here;
        // Thaumcraft's Aspect throws IllegalArgumentException for a tag that is already
        // registered.
        ASPECTS.put(tag, this);
    }

    public static Aspect getAspect(String tag) {
        return ASPECTS.get(tag);
    }

    public String getTag() {
        return tag;
    }

    public int getColor() {
        return color;
    }

    public ResourceLocation getImage() {
        return new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png");
    }

    public String getLocalizedDescription() {
        return StatCollector.func_74838_a("tc.aspect." + tag);
    }

    @Override
    public String toString() {
        return tag;
    }
}
