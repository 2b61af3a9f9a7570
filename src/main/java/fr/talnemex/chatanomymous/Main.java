/*
 * Plugin entry point: on enable it seeds a default distance of 100, binds the chatanonymous
 * command and registers the chat listener.
 */
package fr.talnemex.chatanomymous;

import fr.talnemex.chatanomymous.commands.ChatAnonymous;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {

        // Default config //

            System.out.println("ChatAnonymous OK");
            getConfig().addDefault("distance", 100);
            saveDefaultConfig();
            getConfig();

        // Integration command //

            getCommand("chatanonymous").setExecutor(new ChatAnonymous(this));

        // Integration event //

            Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);

    }

        @Override
        public void onDisable() {

        // Sécurité //

            System.out.println("ChatAnonymous Stop");
            // On disable, copying defaults makes the saved file include the distance default along
            // with the lists and settings changed at runtime.
            this.getConfig().options().copyDefaults(true);
            saveConfig();

    }
}
