// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    public static OfflinePlayer getOfflinePlayer(String name) { return new OfflinePlayer(name); }

    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
