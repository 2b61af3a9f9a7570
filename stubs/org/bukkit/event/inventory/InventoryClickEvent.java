// Remplace l'API Bukkit d'un serveur Minecraft (aucun registre ne la sert) : seulement ce que le plugin appelle.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory view, int slot) { this.whoClicked = whoClicked; this.view = view; this.slot = slot; }

    public Player getWhoClicked() { return whoClicked; }

    public Inventory getView() { return view; }

    // La pile du slot elle-même (null si vide), comme Bukkit.
    public ItemStack getCurrentItem() { return view.getItem(slot); }

    // Ici un clic ne déplace aucun objet : rien à annuler.
    public void setCancelled(boolean cancel) { }
}
