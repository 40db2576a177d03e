// Stand-in for Forge's Configuration: reads and writes the "category { T:key=value }" file; numbers are
// clamped into their range, a value that does not parse gives the default, and a missing key is added with
// its default and marks the file changed.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {

    private static final class Entry {
        char type;
        List<String> values = new ArrayList<>();
        boolean list;
        String comment;
    }

    private final File file;
    /**
     * Categories and keys keep first-seen order, so save writes them in that order, while Forge
     * keeps both sorted by name.
     */
    private final Map<String, Map<String, Entry>> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * Unlike Forge's constructor, which loads the file at once, nothing is read here until load is
     * called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        // A missing file stays missing, while Forge's load creates it empty.
        if (!file.exists()) {
            return;
        }
        try {
            Map<String, Entry> category = null;
            Entry open = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (open != null) {
                    if (line.equals(">")) {
                        open = null;
                    } else if (!line.isEmpty()) {
                        open.values.add(line);
                    }
                } else if (line.endsWith("{")) {
                    category = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(),
                            key -> new LinkedHashMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                    Entry entry = new Entry();
                    entry.type = line.charAt(0);
                    entry.list = line.endsWith("<");
                    int end = entry.list ? line.length() - 1 : line.indexOf('=');
                    if (end > 2) {
                        if (!entry.list) {
                            entry.values.add(line.substring(end + 1));
                        }
                        category.put(line.substring(2, end).trim(), entry);
                        open = entry.list ? entry : null;
                    }
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException("could not read " + file, ex);
        }
    }

    private Entry get(String category, String name, char type, boolean list, List<String> defaults, String comment) {
        Map<String, Entry> entries = categories.computeIfAbsent(category, key -> new LinkedHashMap<>());
        Entry entry = entries.get(name);
        if (entry == null) {
            entry = new Entry();
            entry.type = type;
            entry.list = list;
            entry.values.addAll(defaults);
            entries.put(name, entry);
            changed = true;
        }
        entry.comment = comment;
        return entry;
    }

    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        Entry entry = get(category, name, 'I', false, Arrays.asList(String.valueOf(defaultValue)),
                comment + " [range: " + min + " ~ " + max + ", default: " + defaultValue + "]");
        int value;
        try {
            value = Integer.parseInt(entry.values.get(0).trim());
        } catch (RuntimeException ex) {
            value = defaultValue;
        }
        return Math.max(min, Math.min(max, value));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Entry entry = get(category, name, 'B', false, Arrays.asList(String.valueOf(defaultValue)),
                comment + " [default: " + defaultValue + "]");
        String value = entry.values.isEmpty() ? "" : entry.values.get(0).trim();
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && defaultValue;
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Entry entry = get(category, name, 'S', true, Arrays.asList(defaultValues),
                comment + " [default: " + Arrays.toString(defaultValues) + "]");
        return entry.values.toArray(new String[0]);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Entry>> category : categories.entrySet()) {
            out.append('\n').append(category.getKey()).append(" {\n");
            for (Map.Entry<String, Entry> named : category.getValue().entrySet()) {
                Entry entry = named.getValue();
                if (entry.comment != null) {
                    out.append("    # ").append(entry.comment).append('\n');
                }
                out.append("    ").append(entry.type).append(':').append(named.getKey());
                if (entry.list) {
                    out.append(" <\n");
                    for (String value : entry.values) {
                        out.append("        ").append(value).append('\n');
                    }
                    out.append("     >\n\n");
                } else {
                    out.append('=').append(entry.values.get(0)).append("\n\n");
                }
            }
            out.append("}\n");
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            changed = false;
        } catch (IOException ex) {
            throw new IllegalStateException("could not write " + file, ex);
        }
    }
}
