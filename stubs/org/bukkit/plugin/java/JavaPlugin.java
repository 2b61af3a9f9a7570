// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private URLClassLoader loader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    // Appelé par le serveur avant onEnable().
    public final void init(File dataFolder, URLClassLoader loader, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.commands = commands;
    }

    public void onEnable() { }

    public void onDisable() { }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    // config.yml du dossier du plugin, avec celui du jar pour défauts.
    public FileConfiguration getConfig() {
        if (config != null) return config;
        config = new FileConfiguration();
        // With no config.yml in the plugin, resource() is null and this throws, where Bukkit loads
        // the file without defaults.
        try (InputStream in = resource().openStream()) {
            config.setDefaults(in);
            if (configFile().exists()) config.load(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = resource().openStream()) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            // Bukkit logs a failed save instead of throwing.
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File configFile() { return new File(dataFolder, "config.yml"); }

    private URL resource() { return loader.findResource("config.yml"); }
}
