// Serveur Minecraft de remplacement : charge le plugin donné (jar ou dossier de classes) comme un
// vrai serveur et le pilote par des lignes tapées ; rien du jeu lui-même n'est simulé.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface implemented by the server software; here it is a class that also
 * loads the plugin from its plugin.yml and runs the typed script.
 */
public class Server {

    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    private static final CommandSender CONSOLE = new CommandSender() {
        public String getName() { return "CONSOLE"; }

        public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
    };

    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new File("."), new BufferedReader(new InputStreamReader(System.in)));
    }

    // Lignes : world NOM NORMAL|NETHER|THE_END, join JOUEUR MONDE X Y Z, chat JOUEUR TEXTE,
    // click JOUEUR SLOT, console COMMANDE, stop.
    @SuppressWarnings("unchecked")
    public static void run(File pluginFile, File serverFolder, BufferedReader in) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(yml);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((label, entry) -> {
            PluginCommand command = new PluginCommand((String) entry.get("usage"));
            server.commands.put(label, command);
            for (Object alias : (List<Object>) entry.getOrDefault("aliases", List.of())) server.commands.put(alias.toString(), command);
        });
        plugin.init(new File(serverFolder, "plugins/" + name), loader, server.commands);
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] word = line.trim().split(" ", 3);
            switch (word[0]) {
                case "world" -> server.worlds.put(word[1], new World(word[1], World.Environment.valueOf(word[2])));
                case "join" -> {
                    String[] place = word[2].split(" ");
                    server.players.put(word[1], new Player(word[1], server.worlds.get(place[0]),
                            new Location(Double.parseDouble(place[1]), Double.parseDouble(place[2]), Double.parseDouble(place[3]))));
                }
                case "chat" -> server.chat(server.players.get(word[1]), word[2]);
                case "click" -> {
                    Player player = server.players.get(word[1]);
                    Inventory inventory = player.getOpenInventory();
                    int slot = Integer.parseInt(word[2]);
                    server.pluginManager.callEvent(new InventoryClickEvent(player, inventory, slot));
                    if (player.getOpenInventory() == inventory) System.out.println("  " + slot + " " + inventory.getItem(slot));
                }
                case "console" -> server.dispatch(CONSOLE, line.trim().substring(8));
                default -> System.out.println("? " + line);
            }
        }
        plugin.onDisable();
    }

    private void chat(Player player, String text) {
        if (text.startsWith("/")) {
            dispatch(player, text.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        // Sends "<name> text" to every player, with no recipient set or format, both of which
        // Bukkit's chat event carries.
        if (!event.isCancelled()) players.values().forEach(p -> p.sendMessage("<" + player.getName() + "> " + text));
    }

    private void dispatch(CommandSender sender, String line) {
        String[] word = line.split(" ");
        PluginCommand command = commands.get(word[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command");
        else command.execute(sender, word[0], Arrays.copyOfRange(word, 1, word.length));
    }
}
