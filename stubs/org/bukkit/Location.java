// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit;

public class Location {

    private final double x, y, z;

    public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }
}
