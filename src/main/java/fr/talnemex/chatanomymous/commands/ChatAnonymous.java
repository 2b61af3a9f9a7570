/*
 * Builds a three-row settings menu from the plugin configuration and opens it for the player who
 * typed the command. Each run creates a fresh inventory, so the activation state and distance it
 * shows are read from the config at that moment. Senders that are not players get nothing, and the
 * method returns false.
 */
package fr.talnemex.chatanomymous.commands;

import fr.talnemex.chatanomymous.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ChatAnonymous implements CommandExecutor{

	List<String> admins = new ArrayList<String>();
	List<String> mondes = new ArrayList<String>();

	private Main main;

	public ChatAnonymous(Main main) {
		this.main = main;

		// The admin and world names are copied once, here, so later config edits do not reach
		// these lists until a new executor is built.
		this.admins.addAll(main.getConfig().getStringList("list.admins"));
		this.mondes.addAll(main.getConfig().getStringList("list.mondes"));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player player = (Player) sender;

			// Both names are accepted, which lets the short alias open the same menu. Any other
			// label falls through to return false, which Bukkit treats as a usage error.
			if(label.equalsIgnoreCase("chatanonymous") || label.equalsIgnoreCase("ca")) {

				// 27 slots make three rows of nine. Slots 10, 12, 14 and 16 sit on the middle row,
				// and 22 is the centre of the bottom row.
				Inventory inv = Bukkit.createInventory(null, 27, "§3Chat Anonymous");

				//Activate
				ItemStack activateON = new ItemStack(Material.LIME_WOOL);
				ItemMeta activateONM = activateON.getItemMeta();
				activateONM.setDisplayName("§6Activate");
				ItemStack activateOFF = new ItemStack(Material.RED_WOOL);
				ItemMeta activateOFFM = activateOFF.getItemMeta();
				activateOFFM.setDisplayName("§6Activate");

				//Si activate = true
				if(main.getConfig().getBoolean("isActivate")) {
					activateONM.setLore(Arrays.asList(
							"§2True"
							));
					activateON.setItemMeta(activateONM);
					inv.setItem(10, activateON);
				}else {
					activateOFFM.setLore(Arrays.asList(
							"§4False"
							));
					activateOFF.setItemMeta(activateOFFM);
					inv.setItem(10, activateOFF);
				}

				//Admins
				ItemStack admin = new ItemStack(Material.PLAYER_HEAD);
				SkullMeta adminM = (SkullMeta) admin.getItemMeta();
				adminM.setDisplayName("§cAdmin");
				adminM.setLore(Arrays.asList(
						"§7Ajouter / supprimer des admins"
						));
				adminM.setOwningPlayer(Bukkit.getOfflinePlayer(player.getName()));
				admin.setItemMeta(adminM);
				inv.setItem(12, admin);

				//Distance
				ItemStack distance = new ItemStack(Material.COMPASS);
				ItemMeta distanceM = distance.getItemMeta();
				distanceM.setDisplayName("§dDistance");
				distanceM.setLore(Arrays.asList("§7Définir la distance à la quelle l'anonyma s'active",
						"§7blocks : §e" + main.getConfig().getString("distance")));
				distance.setItemMeta(distanceM);
				inv.setItem(14, distance);

				//World
				ItemStack world = new ItemStack(Material.GRASS_BLOCK);
				ItemMeta worldM = world.getItemMeta();
				worldM.setDisplayName("§aMonde");
				worldM.setLore(Arrays.asList("§7Ajouter / supprimer un monde au plugin "));
				world.setItemMeta(worldM);
				inv.setItem(16, world);

				//DeV
				ItemStack dev = new ItemStack(Material.PLAYER_HEAD);
				// This meta is a copy of the admin head's meta, so setting the lore to null drops
				// the admin lore it would otherwise carry.
				SkullMeta devM = (SkullMeta) admin.getItemMeta();
				devM.setDisplayName("§bBy ExampleDev");
				devM.setLore(null);
				devM.setOwningPlayer(Bukkit.getOfflinePlayer("ExampleDev"));
				dev.setItemMeta(devM);
				inv.setItem(22, dev);

				player.openInventory(inv);

				return true;
			}

		}

		return false;
	}

}
