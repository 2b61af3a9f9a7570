// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; meta = type.name().endsWith("_HEAD") ? new SkullMeta() : new ItemMeta(); }

    public ItemStack(ItemStack stack) { type = stack.type; meta = stack.meta.clone(); }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    // Comme Bukkit, la meta est rendue et gardée en copie.
    public ItemMeta getItemMeta() { return meta.clone(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

    @Override
    public String toString() { return type + " " + meta; }
}
