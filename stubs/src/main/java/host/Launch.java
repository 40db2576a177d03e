// The start: the host stand-in doing FML's and Minecraft's part, no more. It finds the mods on the classpath
// (every jar or folder with an mcmod.info), orders them by their dependencies, fills @Mod.Instance and
// @SidedProxy and calls their preInit, init and postInit handlers; on a client it then loads NEI's plug-ins
// (NEI*Config) and registers block and item icons. It keeps a server world and, on a client, a client world
// that mirrors it, one player on each side, and runs ticks and frames.
package host;

import codechicken.nei.api.IConfigureNEI;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.FMLControlledNamespacedRegistry;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

public class Launch {

    private static Launch current;

    public final Side side;
    public final File gameDir;
    private final Set<String> omitted;
    /** Mod instances by id, in load order. */
    public final Map<String, Object> mods = new LinkedHashMap<>();
    /** The NEI plug-ins loaded, by class name. */
    public final List<String> neiConfigs = new ArrayList<>();
    public World serverWorld;
    public World clientWorld;
    public EntityPlayerMP serverPlayer;
    public EntityPlayer clientPlayer;
    public Minecraft mc;

    /** omitted: registry names ("Thaumcraft:WandRod") the stand-in mods leave out, as an older version would. */
    public Launch(Side side, File gameDir, String... omitted) {
        this.side = side;
        this.gameDir = gameDir;
        this.omitted = new HashSet<>(Arrays.asList(omitted));
    }

    public static Launch current() {
        return current;
    }

    public static boolean omits(String name) {
        return current != null && current.omitted.contains(name);
    }

    public static Launch client(File gameDir, String... omitted) {
        return new Launch(Side.CLIENT, gameDir, omitted).start();
    }

    public static Launch server(File gameDir, String... omitted) {
        return new Launch(Side.SERVER, gameDir, omitted).start();
    }

    public Launch start() {
        current = this;
        Loader.active = null;
        try {
            // Minecraft's own blocks, items and ore names come first, as its bootstrap does.
            for (Class<?> bootstrap : new Class<?>[]{Blocks.class, Items.class, OreDictionary.class}) {
                Class.forName(bootstrap.getName(), true, bootstrap.getClassLoader());
            }
            List<String> classes = scan();
            List<Class<?>> found = new ArrayList<>();
            for (String name : classes) {
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                if (type.isAnnotationPresent(Mod.class)) {
                    found.add(type);
                }
            }
            if (side == Side.CLIENT) {
                mc = new Minecraft();
            }
            StatCollector.load("minecraft");
            for (Class<?> type : order(found)) {
                construct(type);
            }
            fire(id -> new FMLPreInitializationEvent(new File(gameDir, "config/" + id + ".cfg")));
            fire(id -> new FMLInitializationEvent());
            fire(id -> new FMLPostInitializationEvent());
            if (side == Side.CLIENT) {
                for (String name : classes) {
                    String simple = name.substring(name.lastIndexOf('.') + 1);
                    if (simple.startsWith("NEI") && simple.endsWith("Config")
                            && IConfigureNEI.class.isAssignableFrom(Class.forName(name))) {
                        ((IConfigureNEI) Class.forName(name).newInstance()).loadConfig();
                        neiConfigs.add(name);
                    }
                }
                registerIcons();
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException ex) {
            throw new IllegalStateException("could not load the mods", ex);
        }
        serverWorld = new World(false);
        serverPlayer = new EntityPlayerMP(serverWorld);
        serverPlayer.func_70107_b(0.5, 64, 0.5);
        if (side == Side.CLIENT) {
            clientWorld = new World(true);
            serverWorld.mirror = clientWorld;
            clientPlayer = new EntityPlayer(clientWorld);
            clientPlayer.func_70107_b(0.5, 64, 0.5);
            mc.field_71441_e = clientWorld;
            mc.field_71439_g = clientPlayer;
        }
        return this;
    }

    /** Class names in every classpath root that holds an mcmod.info. */
    private List<String> scan() throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        // A classpath root without an mcmod.info is never scanned here, while FML finds @Mod
        // classes in the mods folder and on the classpath whether or not that file is present.
        Enumeration<URL> infos = getClass().getClassLoader().getResources("mcmod.info");
        while (infos.hasMoreElements()) {
            URL info = infos.nextElement();
            if (info.getProtocol().equals("jar")) {
                String path = info.getPath();
                try (JarFile jar = new JarFile(new File(new URL(path.substring(0, path.indexOf("!/"))).toURI()))) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        names.add(entry.getName());
                    }
                }
            } else {
                Path root = Paths.get(info.toURI()).getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    names.addAll(files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
                            .collect(Collectors.toList()));
                }
            }
        }
        return names.stream().filter(name -> name.endsWith(".class") && !name.contains("$"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted()
                .collect(Collectors.toList());
    }

    private static String id(Class<?> mod) {
        return mod.getAnnotation(Mod.class).modid();
    }

    /** Each mod after those it names in "after:" or "required-after:"; a missing required mod stops the load. */
    private static List<Class<?>> order(List<Class<?>> waiting) {
        Set<String> present = waiting.stream().map(Launch::id).collect(Collectors.toSet());
        List<Class<?>> ordered = new ArrayList<>();
        while (!waiting.isEmpty()) {
            Class<?> next = null;
            for (Class<?> mod : waiting) {
                boolean ready = true;
                for (String dependency : mod.getAnnotation(Mod.class).dependencies().split(";")) {
                    // A version range after the id, which FML strips, stays part of the name here.
                    // So "required-after:Thaumcraft@[4,)" looks for a mod with that whole string
                    // as its id and stops the load.
                    String after = dependency.substring(dependency.indexOf(':') + 1);
                    if (dependency.startsWith("required-after:") && !present.contains(after)) {
                        throw new IllegalStateException(id(mod) + " needs " + after);
                    }
                    // Only after-dependencies order the load: "before:", "required-before:" and
                    // FML's "*" wildcard never change readiness here.
                    ready &= !dependency.contains("after:") || waiting.stream().noneMatch(other -> id(other).equals(after));
                }
                if (ready) {
                    next = mod;
                    break;
                }
            }
            if (next == null) {
                throw new IllegalStateException("mods wait on each other: " + waiting);
            }
            waiting.remove(next);
            ordered.add(next);
        }
        return ordered;
    }

    private void construct(Class<?> type) throws ReflectiveOperationException {
        Object mod = type.newInstance();
        mods.put(id(type), mod);
        Loader.MODS.add(id(type));
        StatCollector.load(id(type).toLowerCase());
        for (Field field : type.getDeclaredFields()) {
            field.setAccessible(true);
            Object owner = Modifier.isStatic(field.getModifiers()) ? null : mod;
            Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
            if (instance != null) {
                field.set(owner, mods.get(instance.value().isEmpty() ? id(type) : instance.value()));
            }
            // Only fields declared on the mod class itself are filled, while FML fills @SidedProxy
            // fields in any class of the mod's source.
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(owner, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide())
                        .newInstance());
            }
        }
    }

    /** Calls every mod's handlers for the event, in load order, with that mod as the active one. */
    private void fire(Function<String, Object> event) {
        for (Map.Entry<String, Object> mod : mods.entrySet()) {
            Object posted = event.apply(mod.getKey());
            Loader.active = mod.getKey();
            for (Method method : mod.getValue().getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == posted.getClass()) {
                    try {
                        method.invoke(mod.getValue(), posted);
                    } catch (InvocationTargetException ex) {
                        throw new IllegalStateException(mod.getKey() + " failed in " + method.getName(), ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        Loader.active = null;
    }

    private void registerIcons() {
        TextureMap blocks = new TextureMap("blocks", mc.func_110434_K());
        TextureMap items = new TextureMap("items", mc.func_110434_K());
        FMLControlledNamespacedRegistry<Block> blockRegistry = GameData.getBlockRegistry();
        for (String name : blockRegistry.func_148742_b()) {
            blockRegistry.func_82594_a(name).func_149651_a(blocks);
        }
        FMLControlledNamespacedRegistry<Item> itemRegistry = GameData.getItemRegistry();
        for (String name : itemRegistry.func_148742_b()) {
            itemRegistry.func_82594_a(name).func_94581_a(items);
        }
    }

    /** A world saved with these names is loaded: those nothing registers go to the mods' missingMappings. */
    public List<FMLMissingMappingsEvent.MissingMapping> loadWorldNames(GameRegistry.Type type, String... names) {
        FMLControlledNamespacedRegistry<?> registry =
                type == GameRegistry.Type.BLOCK ? GameData.getBlockRegistry() : GameData.getItemRegistry();
        List<FMLMissingMappingsEvent.MissingMapping> missing = new ArrayList<>();
        for (String name : names) {
            if (registry.func_82594_a(name) == null) {
                missing.add(new FMLMissingMappingsEvent.MissingMapping(type, name));
            }
        }
        if (!missing.isEmpty()) {
            fire(id -> new FMLMissingMappingsEvent(missing));
        }
        return missing;
    }

    public void place(int x, int y, int z, Block block) {
        place(x, y, z, block, 0);
    }

    public void place(int x, int y, int z, Block block, int meta) {
        serverWorld.func_147465_d(x, y, z, block, meta, 3);
    }

    public void breakBlock(int x, int y, int z) {
        serverWorld.func_147468_f(x, y, z);
    }

    /** Puts the stack in the hand of the player on each side. */
    public void hold(ItemStack stack) {
        serverPlayer.field_71071_by.field_70462_a[serverPlayer.field_71071_by.field_70461_c] = stack;
        if (clientPlayer != null) {
            clientPlayer.field_71071_by.field_70462_a[clientPlayer.field_71071_by.field_70461_c] =
                    ItemStack.func_77944_b(stack);
        }
    }

    public void sneak(boolean sneaking) {
        serverPlayer.func_70095_a(sneaking);
        if (clientPlayer != null) {
            clientPlayer.func_70095_a(sneaking);
        }
    }

    /** A right click on the block: the block is activated, or else the held item used, on the client first. */
    public boolean rightClick(int x, int y, int z) {
        if (clientWorld != null) {
            use(clientWorld, clientPlayer, x, y, z);
        }
        return use(serverWorld, serverPlayer, x, y, z);
    }

    private static boolean use(World world, EntityPlayer player, int x, int y, int z) {
        ItemStack held = player.func_71045_bC();
        // Sneaking is never checked. In Minecraft, a sneaking player holding an item skips the
        // block's activation and goes straight to the item's use.
        return world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, 1, 0.5f, 0.5f, 0.5f)
                || held != null && held.func_77973_b().func_77648_a(held, player, world, x, y, z, 1, 0.5f, 0.5f, 0.5f);
    }

    /** Closes the open screen and its containers. */
    public void closeScreen() {
        mc.func_147108_a(null);
        // Minecraft sets a closed player's container back to its inventory container, not to null
        // as here, so tick sees no open container afterwards.
        clientPlayer.field_71070_bA = null;
        serverPlayer.field_71070_bA = null;
    }

    /**
     * Clicks the middle of the open screen's button with that label, once a frame has shown it; false when
     * there is none or it is off.
     */
    public boolean pressButton(String label) {
        frame();
        for (GuiButton button : mc.field_71462_r.buttons()) {
            if (label.equals(button.field_146126_j) && button.field_146124_l) {
                mc.field_71462_r.click(button.field_146128_h + button.field_146120_f / 2,
                        button.field_146129_i + button.field_146121_g / 2, 0);
                return true;
            }
        }
        return false;
    }

    public void lookAt(int x, int y, int z) {
        mc.field_71476_x = new MovingObjectPosition(x, y, z);
    }

    /** Game ticks: the server's tiles and its player's open container, then the client's tiles. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            serverWorld.tick();
            if (serverPlayer.field_71070_bA != null) {
                serverPlayer.field_71070_bA.func_75142_b();
            }
            if (clientWorld != null) {
                clientWorld.tick();
            }
        }
    }

    /** A frame: the world's last render event, then the open screen; returns the text drawn, codes stripped. */
    public List<String> frame() {
        FontRenderer font = mc.field_71466_p;
        font.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1f));
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(0, 0, 1f);
        }
        return font.drawn.stream().map(text -> FontRenderer.shown(text.text)).collect(Collectors.toList());
    }

    /** What the mains print: the mods loaded and the blocks and items they registered. */
    public void report() {
        System.out.println("Side: " + side);
        System.out.println("Mods loaded: " + String.join(", ", mods.keySet()));
        System.out.println("Blocks registered: " + modNames(GameData.getBlockRegistry()));
        System.out.println("Items registered: " + modNames(GameData.getItemRegistry()));
    }

    private static String modNames(FMLControlledNamespacedRegistry<?> registry) {
        return registry.func_148742_b().stream().filter(name -> !name.startsWith("minecraft:"))
                .collect(Collectors.joining(", "));
    }

    /** Loads the mod on a side, places the mod's machines, runs a second of ticks and reports. */
    static void run(Side side, String[] args) {
        Launch launch = new Launch(side, new File(args.length > 0 ? args[0] : "run")).start();
        int x = 0;
        for (String name : new String[]{"magicAssembler", "patternEncoder", "infernalSmelter", "stabilizationPylon"}) {
            Block block = GameRegistry.findBlock("finethaumy", name);
            if (block != null) {
                launch.place(x += 2, 64, 3, block);
            }
        }
        launch.tick(20);
        launch.report();
        System.out.println("Ticked 20 times; tiles in the server world: " + launch.serverWorld.field_147482_g.size());
    }
}
