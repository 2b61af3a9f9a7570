// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {

    private final World world;
    private final Location location;
    private Inventory open;

    public Player(String name, World world, Location location) { super(name); this.world = world; this.location = location; }

    public World getWorld() { return world; }

    public Location getLocation() { return location; }

    public Inventory getOpenInventory() { return open; }

    /**
     * Prints to standard output with the name in brackets, where Bukkit sends the message to the
     * player's client.
     */
    public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + getName() + "] ouvre " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) System.out.println("  " + slot + " " + inventory.getItem(slot));
        }
    }

    public void closeInventory() {
        if (open != null) System.out.println("[" + getName() + "] ferme " + open.getTitle());
        open = null;
    }
}
