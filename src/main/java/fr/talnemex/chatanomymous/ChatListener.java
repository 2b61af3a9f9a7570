/*
 * Makes chat anonymous by distance and provides a chest-menu editor for its settings. onWriteChat
 * cancels each chat message from a non-admin in a listed world and resends it to every online
 * player. Only players in the same world and within the configured distance see the sender's name;
 * everyone else sees a random-length scrambled placeholder. onClick rebuilds eight 27-slot menus
 * on each click, then routes by window title to toggle the feature, edit the admin and world
 * lists, or arm distance entry. Both handlers share the admins and mondes lists and the
 * setDistance name: a compass click sets that name, and the next chat line from that admin clears
 * it.
 */
package fr.talnemex.chatanomymous;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ChatListener implements Listener {

    /**
     * Player names loaded from the config key list.admins. The chat handler reads this list
     * asynchronously while clicks edit it, which is why it is a copy-on-write list.
     */
    List<String> admins = new CopyOnWriteArrayList<>();
    /**
     * Name of the admin whose next chat line is read as the new distance. It is volatile because
     * it is written from a click and read in the async chat handler.
     */
    private volatile String setDistance; // Admin qui doit écrire la distance dans le chat
    private Main main;
    /**
     * World names loaded from list.mondes. Anonymity applies only to senders standing in one of
     * these worlds.
     */
    List<String> mondes = new CopyOnWriteArrayList<>();

    /**
     * Copies both lists from the loaded config once. Later edits change only these lists until
     * onClick writes them back.
     */
    public ChatListener(Main main){
        this.main = main;
        admins.addAll(main.getConfig().getStringList("list.admins"));
        mondes.addAll(main.getConfig().getStringList("list.mondes"));
    }

    @EventHandler
    public void onWriteChat (AsyncPlayerChatEvent event){

        /*Partie Event Chat*/

        // Variables //

        String sender = event.getPlayer().getName();
        String sentence = event.getMessage();
        Location loc1 = event.getPlayer().getLocation();
        World worldsender = event.getPlayer().getWorld();

        // The name must match setDistance and still be in admins. If the admin was removed after
        // clicking the compass, the line is treated as ordinary chat.
        if (admins.contains(sender) && sender.equals(setDistance)){
            event.setCancelled(true);
            // Lines with no digit at all, such as "abc", skip the parse. "150" sets distance to
            // 150. "12a" has a digit but fails parseInt, so it gets the same not-an-integer reply
            // through the catch.
            if(sentence.contains("0") || sentence.contains("1") || sentence.contains("2") || sentence.contains("3") || sentence.contains("4") || sentence.contains("5") ||
                    sentence.contains("6") || sentence.contains("7") || sentence.contains("8") || sentence.contains("9")) {
                try {
                    main.getConfig().set("distance", Integer.parseInt(sentence));
                    event.getPlayer().sendMessage("§b[ §dChatAnonymous §b] §dLa nouvelle distance est de : " + main.getConfig().getString("distance") + " blocs");
                } catch (NumberFormatException e) {
                    event.getPlayer().sendMessage("§4[ §dChatAnonymous §4] §cCeci n'est pas un nombre entier");
                }
            }else event.getPlayer().sendMessage("§4[ §dChatAnonymous §4] §cCeci n'est pas un nombre entier");
            // Cleared on every outcome, so only one chat line is consumed per compass click, even
            // if it was invalid.
            setDistance = null;
            return;
        }

        // Number Anonyme //

        StringBuilder taille = new StringBuilder();
        // Math.random() is in [0,1), so the count is 4 + 0..11, giving 4 to 15 zeros. It is drawn
        // once per message, so every anonymous recipient sees the same length.
        int nombreAleatoire = 4 + (int) (Math.random() * 12);

        for (int i = 0; i < nombreAleatoire ; i++){
            taille.append("0");
        }

        // When isActivate is false, nothing is cancelled and the message goes through as normal
        // chat.
        if (main.getConfig().getBoolean("isActivate")){
            for (Player player : Bukkit.getOnlinePlayers()){

                // admin //

                for (String admin : admins){
                    if (sender.equals(admin)){
                        return;
                    }
                }

                // Liste des mondes autorisés //

                if(!mondes.contains(event.getPlayer().getWorld().getName())){
                    return;
                }

                Location loc2 = player.getLocation();

                // Cancel l'event //

                event.setCancelled(true);

                // Message si le joueur n'est pas dans le même monde que l'expediteur

                if (player.getWorld() != worldsender){
                    player.sendMessage("§6§k" + taille + " §r§7" + ": " + sentence);
                    // The console line is printed only when the loop reaches the sender, so it is
                    // logged once per message with the real name.
                    if (player == event.getPlayer()) System.out.println("[ " + event.getPlayer().getWorld().getName() + " ] " + sender + " : " + sentence);
                    continue;
                }

                // Message si le joueur est dans le rayon (distance config) (normal)

                if (loc1.distance(loc2) < Integer.parseInt(main.getConfig().getString("distance"))){
                    player.sendMessage("§6" + sender + " : " + "§7" + sentence);
                    if (player == event.getPlayer()) System.out.println("[ " + event.getPlayer().getWorld().getName() + " ] " + sender + " : " + sentence);
                    continue;
                }

                // Message n'est pas dans le rayon (distance config) (anonyme)

                player.sendMessage("§6§k" + taille + " §r§7" + ": " + sentence);
                if (player == event.getPlayer()) System.out.println("[ " + event.getPlayer().getWorld().getName() + " ] " + sender + " : " + sentence);
            }
        }
    }

    @EventHandler
    public void onClick (InventoryClickEvent event){

        // All menus are built before the click is examined, so they reflect the current config and
        // lists at the moment of the click.
        Player player = (Player) event.getWhoClicked();
        ItemStack current = event.getCurrentItem();
        String title = event.getView().getTitle();

        //Variables //
        final int[] index = {0};

        // Menu Principale //

            // Name Inventaires
            Inventory invplus = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous");

            // Activiter True or False (Wool)
            ItemStack activateON = new ItemStack(Material.LIME_WOOL);
            ItemMeta activateONM = activateON.getItemMeta();
            activateONM.setDisplayName("§6Activate");

            ItemStack activateOFF = new ItemStack(Material.RED_WOOL);
            ItemMeta activateOFFM = activateOFF.getItemMeta();
            activateOFFM.setDisplayName("§6Activate");

            // Slot 10 shows lime wool when the feature is on and red wool when it is off. The
            // click branch below tells the state apart by that material.
            if(main.getConfig().getBoolean("isActivate")){
                activateONM.setLore(Arrays.asList("§2" + "True"));
                activateON.setItemMeta(activateONM);
                invplus.setItem(10, activateON);
            }else {
                activateOFFM.setLore(Arrays.asList("§4" + "False"));
                activateOFF.setItemMeta(activateOFFM);
                invplus.setItem(10, activateOFF);
            }

            // Admin (PlayerHead)
            ItemStack admin = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta adminM = (SkullMeta) admin.getItemMeta();
            adminM.setDisplayName("§cAdmin");
            adminM.setLore(Arrays.asList("§7" + "Ajouter / supprimer des admins"));
            // The Admin button shows the head of the clicking player.
            adminM.setOwningPlayer(Bukkit.getOfflinePlayer(player.getName()));
            admin.setItemMeta(adminM);
            invplus.setItem(12,admin);

            // Distance (Boussole)
            ItemStack distance = new ItemStack(Material.COMPASS);
            ItemMeta distanceM = distance.getItemMeta();
            distanceM.setDisplayName("§dDistance");
            // The lore shows the current configured distance as a string.
            distanceM.setLore(Arrays.asList("§7" + "Définir la distance à la quelle l'anonyma s'active", "§7" + "blocks" + " : " + "§e" + main.getConfig().getString("distance")));
            distance.setItemMeta(distanceM);
            invplus.setItem(14,distance);

            // Monde (Bloc herbe)
            ItemStack world = new ItemStack(Material.GRASS_BLOCK);
            ItemMeta worldM = world.getItemMeta();
            worldM.setDisplayName("§aMonde");
            worldM.setLore(Arrays.asList("§7" + "Ajouter / supprimer un monde au plugin" + " "));
            world.setItemMeta(worldM);
            invplus.setItem(16, world);

            // By dev (PlayerHead)
            ItemStack dev = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta devM = (SkullMeta) admin.getItemMeta();
            devM.setDisplayName("§bBy Norvane");
            devM.setLore(null);
            devM.setOwningPlayer(Bukkit.getOfflinePlayer("Norvane"));
            dev.setItemMeta(devM);
            invplus.setItem(22,dev);


        // Admin //

            // Name Inventaires
            Inventory invAdmin = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : Admin");

            // Add admin (Player)
            ItemStack adminAdd = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta adminAddM = (SkullMeta) adminAdd.getItemMeta();
            adminAddM.setDisplayName("§aAdd admin");
            adminAddM.setLore(Arrays.asList("§7" + "Ajouter un admin au plugin"));
            adminAddM.setOwningPlayer(Bukkit.getOfflinePlayer(player.getName()));
            adminAdd.setItemMeta(adminAddM);
            invAdmin.setItem(11, adminAdd);

            // Remove admin (ZombiePlayer)
            ItemStack adminRemove = new ItemStack(Material.ZOMBIE_HEAD);
            ItemMeta adminRemoveM = adminRemove.getItemMeta();
            adminRemoveM.setDisplayName("§cRemove admin");
            adminRemoveM.setLore(Arrays.asList("§7" + "Supprimer un admin au plugin"));
            adminRemove.setItemMeta(adminRemoveM);
            invAdmin.setItem(13, adminRemove);

            // List admin (Map)
            ItemStack adminList = new ItemStack(Material.MAP);
            ItemMeta adminListM = adminList.getItemMeta();
            adminListM.setDisplayName("§dList admin");
            adminListM.setLore(Arrays.asList("§7" + "Voir la liste des admins du plugin"));
            adminList.setItemMeta(adminListM);
            invAdmin.setItem(15, adminList);

        // AdminAdd //

            // Name Inventaires
            Inventory invAdminAdd = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : AdminAdd");

            // Liste joueur connecter (PlayerHead)
            ItemStack playerConnected = new ItemStack(Material.PLAYER_HEAD);
            // One stack and meta are reused for every head. The name, lore and owner are set again
            // before each placement.
            SkullMeta playerConnectedM = (SkullMeta) playerConnected.getItemMeta();
            for (Player playerOnline : Bukkit.getOnlinePlayers()){
                // Only online players not already in admins are offered for adding.
                if(!admins.contains(playerOnline.getName())){
                    playerConnectedM.setDisplayName(playerOnline.getName());
                    playerConnectedM.setLore(Arrays.asList("§7" + "Cliquer pour ajouter"));
                    playerConnectedM.setOwningPlayer(Bukkit.getOfflinePlayer(playerOnline.getName()));
                    playerConnected.setItemMeta(playerConnectedM);
                    // Placement stops at index 25, so the last slot, 26, stays free for the back
                    // arrow placed further down. Players beyond 26 entries are counted but not
                    // shown.
                    if (index[0] < 9*3 - 1) invAdminAdd.setItem(index[0], playerConnected);
                    index[0]++;
                }

            }
            index[0] = 0;

        // AdminRemove //

            // Name Inventaires

            Inventory invAdminRemove = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : AdminRemove");

            // Liste INVERSE joueur connecter (PlayerHead)

            for (String invAdminRemoveString : admins){

                // The display name is the admin's name. The remove branch reads it back to know
                // which entry to drop.
                playerConnectedM.setDisplayName(invAdminRemoveString);
                playerConnectedM.setLore(Arrays.asList("§7" + "Cliquer pour supprimer"));
                playerConnectedM.setOwningPlayer(Bukkit.getOfflinePlayer(invAdminRemoveString));
                playerConnected.setItemMeta(playerConnectedM);
                if (index[0] < 9*3 - 1) invAdminRemove.setItem(index[0], playerConnected);
                index[0]++;

            }
            index[0] = 0;

            // AdminList //

            // Name Inventaires

            Inventory invAdminList = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : AdminList");

            // List Joueur (PlayerHead)

            for (String invAdminListString : admins){

                playerConnectedM.setDisplayName(invAdminListString);
                // The lore is cleared because this stack still carries the remove lore from the
                // previous loop.
                playerConnectedM.setLore(null);
                playerConnectedM.setOwningPlayer(Bukkit.getOfflinePlayer(invAdminListString));
                playerConnected.setItemMeta(playerConnectedM);
                if (index[0] < 9*3 - 1) invAdminList.setItem(index[0], playerConnected);
                index[0]++;

            }
            index[0] = 0;

        // Monde //

            // Name Inventaires
            Inventory invMonde = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : Monde");

            // Add monde (Bloc engazonnée)
            ItemStack mondeAdd = new ItemStack(Material.GRASS_BLOCK);
            ItemMeta mondeAddM = mondeAdd.getItemMeta();
            mondeAddM.setDisplayName("§aAdd monde");
            mondeAddM.setLore(Arrays.asList("§7" + "Ajouter un monde au plugin"));
            mondeAdd.setItemMeta(mondeAddM);
            invMonde.setItem(11, mondeAdd);

            // Remove monde (Bloc podzol)
            ItemStack mondeRemove = new ItemStack(Material.PODZOL);
            ItemMeta mondeRemoveM = mondeRemove.getItemMeta();
            mondeRemoveM.setDisplayName("§cRemove monde");
            mondeRemoveM.setLore(Arrays.asList("§7" + "Supprimer un monde au plugin"));
            mondeRemove.setItemMeta(mondeRemoveM);
            invMonde.setItem(13, mondeRemove);

            // List monde (Map)
            ItemStack mondeList = new ItemStack(Material.MAP);
            ItemMeta mondeListM = mondeList.getItemMeta();
            mondeListM.setDisplayName("§dList monde");
            mondeListM.setLore(Arrays.asList("§7" + "Voir la liste des mondes du plugin"));
            mondeList.setItemMeta(mondeListM);
            invMonde.setItem(15, mondeList);

        // MondeAdd

             // Name Inventaires
            Inventory invMondeAdd = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : MondeAdd");

            // Liste des mondes du serv (Blocs)

            ItemStack existMondeNormal = new ItemStack(Material.GRASS_BLOCK);
            ItemStack existMondeNether = new ItemStack(Material.NETHERRACK);
            ItemStack existMondeEnd = new ItemStack(Material.END_STONE);

            ItemMeta existMondeNormalM = existMondeNormal.getItemMeta();
            ItemMeta existMondeNetherM = existMondeNether.getItemMeta();
            ItemMeta existMondeEndM = existMondeEnd.getItemMeta();

            // Only worlds not yet in mondes are offered. The block type encodes the environment:
            // grass for NORMAL, netherrack for NETHER, end stone for THE_END.
            for (World monde : Bukkit.getServer().getWorlds()){
                if(!mondes.contains(monde.getName())){
                    if(monde.getEnvironment().equals(World.Environment.NORMAL)) {

                        assert existMondeNormalM != null;
                        existMondeNormalM.setDisplayName(monde.getName());
                        existMondeNormalM.setLore(Arrays.asList("§7" + "Cliquer pour ajouter"));
                        existMondeNormal.setItemMeta(existMondeNormalM);
                        invMondeAdd.setItem(index[0], existMondeNormal);

                    }else if (monde.getEnvironment().equals(World.Environment.NETHER)){

                        assert existMondeNetherM != null;
                        existMondeNetherM.setDisplayName(monde.getName());
                        existMondeNetherM.setLore(Arrays.asList("§7" + "Cliquer pour ajouter"));
                        existMondeNether.setItemMeta(existMondeNetherM);
                        invMondeAdd.setItem(index[0], existMondeNether);

                    }else if (monde.getEnvironment().equals(World.Environment.THE_END)){

                        assert existMondeEndM != null;
                        existMondeEndM.setDisplayName(monde.getName());
                        existMondeEndM.setLore(Arrays.asList("§7" + "Cliquer pour ajouter"));
                        existMondeEnd.setItemMeta(existMondeEndM);
                        invMondeAdd.setItem(index[0], existMondeEnd);

                    }index[0] += 1;
                }
            }
            index[0] = 0;

        // MondeRemove

             // Name Inventaires
            Inventory invMondeRemove = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : MondeRemove");

            // Liste des mondes utiliser par le plugin (Blocs)

            for (World monde : Bukkit.getServer().getWorlds()){
                if(mondes.contains(monde.getName())){
                    if(monde.getEnvironment().equals(World.Environment.NORMAL)) {

                        existMondeNormalM.setDisplayName(monde.getName());
                        existMondeNormalM.setLore(Arrays.asList("§7" + "Cliquer pour supprimer"));
                        existMondeNormal.setItemMeta(existMondeNormalM);
                        invMondeRemove.setItem(index[0], existMondeNormal);

                    }else if (monde.getEnvironment().equals(World.Environment.NETHER)){

                        existMondeNetherM.setDisplayName(monde.getName());
                        existMondeNetherM.setLore(Arrays.asList("§7" + "Cliquer pour supprimer"));
                        existMondeNether.setItemMeta(existMondeNetherM);
                        invMondeRemove.setItem(index[0], existMondeNether);

                    }else if (monde.getEnvironment().equals(World.Environment.THE_END)){

                        existMondeEndM.setDisplayName(monde.getName());
                        existMondeEndM.setLore(Arrays.asList("§7" + "Cliquer pour supprimer"));
                        existMondeEnd.setItemMeta(existMondeEndM);
                        invMondeRemove.setItem(index[0], existMondeEnd);

                    }index[0] += 1;
                }
            }
            index[0] = 0;

        // MondeList

             // Name Inventaires
            Inventory invMondeList = Bukkit.createInventory(null, 9*3, "§3Chat Anonymous : MondeList");

            // Liste des mondes utiliser par le plugin (Blocs)

            for (World monde : Bukkit.getServer().getWorlds()){
                if(mondes.contains(monde.getName())){

                    if(monde.getEnvironment().equals(World.Environment.NORMAL)) {

                        existMondeNormalM.setDisplayName(monde.getName());
                        existMondeNormalM.setLore(null);
                        existMondeNormal.setItemMeta(existMondeNormalM);
                        invMondeList.setItem(index[0], existMondeNormal);

                    }else if (monde.getEnvironment().equals(World.Environment.NETHER)){

                        existMondeNetherM.setDisplayName(monde.getName());
                        existMondeNetherM.setLore(null);
                        existMondeNether.setItemMeta(existMondeNetherM);
                        invMondeList.setItem(index[0], existMondeNether);

                    }else if (monde.getEnvironment().equals(World.Environment.THE_END)){

                        existMondeEndM.setDisplayName(monde.getName());
                        existMondeEndM.setLore(null);
                        existMondeEnd.setItemMeta(existMondeEndM);
                        invMondeList.setItem(index[0], existMondeEnd);

                    }index[0] += 1;
                }
            }
            index[0] = 0;

        // Retour quelque soit l'environment //

            ItemStack retour = new ItemStack(Material.ARROW);
            ItemMeta retourM = retour.getItemMeta();
            retourM.setDisplayName("§7Retour");
            retourM.setLore(null);
            retour.setItemMeta(retourM);
            // The same arrow goes into the last slot, 26, of every submenu. The main menu has
            // none.
            invAdmin.setItem(9*3 - 1, retour);
            invAdminAdd.setItem(9*3 - 1, retour);
            invAdminRemove.setItem(9*3 - 1, retour);
            invAdminList.setItem(9*3 - 1, retour);
            invMonde.setItem(9*3 - 1, retour);
            invMondeAdd.setItem(9*3 - 1, retour);
            invMondeRemove.setItem(9*3 - 1, retour);
            invMondeList.setItem(9*3 - 1, retour);

        // A click on an empty slot or outside the window gives no item, so nothing below runs and
        // the lists are not written back.
        if (current == null){
            return;
        }

        // InventaireClick //

        //Menu Principale

        if (title.equals("§3Chat Anonymous")){
            // Cancelling keeps the player from taking the menu items.
            event.setCancelled(true);
            ItemMeta currentD = current.getItemMeta();

            // Wool toggles isActivate and updates the clicked item in place. The menu stays open
            // with the new colour and lore.
            if (current.getType() == Material.LIME_WOOL){

                main.getConfig().set("isActivate", false);
                currentD.setLore(Arrays.asList("§4" + "False"));
                current.setType(Material.RED_WOOL);
                current.setItemMeta(currentD);
                player.sendMessage("§4[ §dChatAnonymous §4] §4Désactiver");

            }else if (current.getType() == Material.RED_WOOL){

                main.getConfig().set("isActivate", true);
                currentD.setLore(Arrays.asList("§2" + "True"));
                current.setType(Material.LIME_WOOL);
                current.setItemMeta(currentD);
                player.sendMessage("§b[ §dChatAnonymous §b] §2Activer");

            }else if (current.getItemMeta().getDisplayName().equals("§cAdmin")){

                player.openInventory(invAdmin);

            }else if (current.getType() == Material.COMPASS){

                player.closeInventory();
                // Arms distance entry. The next chat line from this player is handled by the first
                // branch of onWriteChat.
                setDistance = player.getName();
                player.sendMessage("§b[ §dChatAnonymous §b] §7Entre une distance dans le chat (en nombre entier)");

            }else if (current.getType() == Material.GRASS_BLOCK){

                player.openInventory(invMonde);

            }

        }

        //Admin

        else if (title.equals("§3Chat Anonymous : Admin")){
            event.setCancelled(true);

            // In the admin menu, the player head is the add button and the zombie head is the
            // remove button.
            if (current.getType() == Material.PLAYER_HEAD){

                player.openInventory(invAdminAdd);

            }else if (current.getType() == Material.ZOMBIE_HEAD){

                player.openInventory(invAdminRemove);

            }else if (current.getType() == Material.MAP){

                player.openInventory(invAdminList);

            }else if (current.getType() == Material.ARROW){

             player.closeInventory();
             player.openInventory(invplus);

            }
        }

        //AdminAdd

        else if (title.equals("§3Chat Anonymous : AdminAdd")){
            event.setCancelled(true);

                if (current.getType() == Material.PLAYER_HEAD){

                    // The head's display name is the player name set while building the add menu.
                    // Afterwards the admin menu opens again, freshly built on the next click.
                    admins.add(current.getItemMeta().getDisplayName());
                    player.sendMessage("§b[ §dChatAnonymous §b] §2" + current.getItemMeta().getDisplayName() + " a été ajouté en tant qu'admin au plugin ChatAnonymous");
                    player.openInventory(invAdmin);

                }

                else if (current.getType() == Material.ARROW){

                    player.openInventory(invAdmin);

                }

        }

        //AdminRemove

        else if (title.equals("§3Chat Anonymous : AdminRemove")){
            event.setCancelled(true);

                if (current.getType() == Material.PLAYER_HEAD){

                    // Removes the first entry equal to the head's name.
                    admins.remove(current.getItemMeta().getDisplayName());
                    player.sendMessage("§4[ §dChatAnonymous §4] §4" + current.getItemMeta().getDisplayName() + " a été supprimé en tant qu'admin au plugin ChatAnonymous");
                    player.openInventory(invAdmin);

                }

                else if (current.getType() == Material.ARROW){

                    player.openInventory(invAdmin);

                }

        }

        //AdminList

        else if (title.equals("§3Chat Anonymous : AdminList")){
            event.setCancelled(true);

                if (current.getType() == Material.ARROW){

                    player.openInventory(invAdmin);

                }

        }

        //Monde

        else if (title.equals("§3Chat Anonymous : Monde")){
            event.setCancelled(true);

            if (current.getType() == Material.GRASS_BLOCK){

                player.openInventory(invMondeAdd);

            }else if (current.getType() == Material.PODZOL){

                player.openInventory(invMondeRemove);

            }else if (current.getType() == Material.MAP){

                    player.openInventory(invMondeList);

            }else if (current.getType() == Material.ARROW){

                player.closeInventory();
                player.openInventory(invplus);

            }

        }

        //MondeAdd

        else if (title.equals("§3Chat Anonymous : MondeAdd")){
            event.setCancelled(true);

            // Any of the three environment blocks is a world entry, and its display name is the
            // world name.
            if (current.getType() == Material.GRASS_BLOCK || current.getType() == Material.NETHERRACK || current.getType() == Material.END_STONE){

                mondes.add(current.getItemMeta().getDisplayName());
                player.sendMessage("§b[ §dChatAnonymous §b] §2" + current.getItemMeta().getDisplayName() + " a été ajouté aux mondes utilisé par ChatAnonymous");
                player.openInventory(invMonde);

            }

            else if (current.getType() == Material.ARROW){

                player.openInventory(invMonde);

            }

        }

        //MondeRemove

        else if (title.equals("§3Chat Anonymous : MondeRemove")){
            event.setCancelled(true);

            if (current.getType() == Material.GRASS_BLOCK || current.getType() == Material.NETHERRACK || current.getType() == Material.END_STONE){

                // Removes the first matching world name; senders there are no longer made
                // anonymous.
                mondes.remove(current.getItemMeta().getDisplayName());
                player.sendMessage("§4[ §dChatAnonymous §4] §4" + current.getItemMeta().getDisplayName() + " a été supprimé des mondes utilisé par ChatAnonymous");
                player.openInventory(invMonde);

            }

            else if (current.getType() == Material.ARROW){

                player.openInventory(invMonde);

            }

        }

        //MondeList

        else if (title.equals("§3Chat Anonymous : MondeList")){
            event.setCancelled(true);

            if (current.getType() == Material.ARROW){

                player.openInventory(invMonde);

            }

        }

        // Runs after every click on a non-empty item in any inventory, not just these menus. It
        // updates only the in-memory config, which Main saves on disable.
        main.getConfig().set("list.admins", admins);
        main.getConfig().set("list.mondes", mondes);
    }
}
