// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public void addDefault(String path, Object value) { put(defaults, path, value); }

    public void set(String path, Object value) { put(values, path, value); }

    // Sans valeur, on lit la valeur par défaut.
    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    /**
     * Returns the configuration itself, where Bukkit returns a separate options object.
     */
    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean value) { copyDefaults = value; }

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) values = loaded;
        }
    }

    /**
     * Bukkit's setDefaults takes a Configuration; this one parses a YAML stream and adds only the
     * keys the defaults lack.
     */
    public void setDefaults(InputStream in) {
        Map<String, Object> loaded = new Yaml().load(in);
        if (loaded != null) merge(loaded, defaults);
    }

    public void save(File file) throws IOException {
        if (copyDefaults) merge(defaults, values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }

    // Les chemins pointés (list.admins) sont des sections imbriquées.
    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> root, String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            root = (Map<String, Object>) root.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        root.put(keys[keys.length - 1], value);
    }

    // Copie dans to ce qui lui manque de from.
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            if (value instanceof Map && to.get(key) instanceof Map) merge((Map<String, Object>) value, (Map<String, Object>) to.get(key));
            else to.putIfAbsent(key, value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) value) : value);
        });
    }
}
