// Stand-in for FML's registry: names and numeric ids of blocks or items.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FMLControlledNamespacedRegistry<I> {

    private final Map<String, I> byName = new LinkedHashMap<>();
    private final Map<Object, String> names = new HashMap<>();
    private final Map<Integer, I> byId = new HashMap<>();
    private final Map<Object, Integer> ids = new HashMap<>();

    void add(int id, String name, I thing) {
        if (byName.containsKey(name) || byId.containsKey(id)) {
            throw new IllegalArgumentException("already registered: " + name + " / " + id);
        }
        byName.put(name, thing);
        names.put(thing, name);
        byId.put(id, thing);
        ids.put(thing, id);
    }

    /** Looks a name up; one without a domain is Minecraft's. */
    public I func_82594_a(String name) {
        // An unknown name, like an unknown id below, gives null, whereas FML's block registry
        // gives its default block, air.
        return name == null ? null : byName.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    public String func_148750_c(Object thing) {
        return names.get(thing);
    }

    public int func_148757_b(Object thing) {
        Integer id = ids.get(thing);
        return id == null ? -1 : id;
    }

    public I func_148754_a(int id) {
        return byId.get(id);
    }

    public Set<String> func_148742_b() {
        return byName.keySet();
    }
}
