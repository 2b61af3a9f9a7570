// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit;

public class OfflinePlayer {

    private final String name;

    public OfflinePlayer(String name) { this.name = name; }

    public String getName() { return name; }
}
