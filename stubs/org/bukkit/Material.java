// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit;

public enum Material {
    LIME_WOOL, RED_WOOL, PLAYER_HEAD, ZOMBIE_HEAD, COMPASS, GRASS_BLOCK, PODZOL, MAP, NETHERRACK, END_STONE, ARROW
}
