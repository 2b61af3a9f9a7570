/*
 * Runs the plugin end to end through the replacement Server: each test feeds it a script of world,
 * join, chat and click lines, captures everything printed to standard output, and checks the
 * menus, messages and saved config.yml. Every script starts with the same three worlds and four
 * players, so player order and slot numbers in the menus stay fixed. The shared click sequences
 * build common states (Alice as admin, the world "world" enabled, the plugin switched on), and
 * they can be chained in one run. Within one test the temporary server folder is kept between
 * runs, which is how a restart is checked.
 */
package fr.talnemex.chatanomymous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Chaque job passe par le serveur de remplacement, qui charge le plugin depuis son plugin.yml.
class ChatAnonymousTest {

    // Bob est près d'Alice, Carl loin dans le même monde, Dan dans le nether.
    static final String[] JOUEURS = {"world world NORMAL", "world nether NETHER", "world end THE_END",
            "join Alice world 0 64 0", "join Bob world 30 64 0", "join Carl world 500 64 0", "join Dan nether 0 64 0"};
    /**
     * Opens the main menu, then Admin (slot 12) and AdminAdd (11), and clicks slot 0, which is
     * Alice because online players are listed in join order; the Admin menu is left open
     * afterwards.
     */
    static final String[] ALICE_ADMIN = {"chat Alice /ca", "click Alice 12", "click Alice 11", "click Alice 0"};
    /**
     * Same path through the Monde menu (slot 16); slot 0 of MondeAdd is "world", the first world
     * declared in JOUEURS.
     */
    static final String[] MONDE_WORLD = {"chat Alice /ca", "click Alice 16", "click Alice 11", "click Alice 0"};
    /**
     * Clicking the wool in slot 10 switches the plugin on, and the menu stays open, so a following
     * click still lands in it.
     */
    static final String[] ACTIVER = {"chat Alice /ca", "click Alice 10"};

    /**
     * JUnit gives each test a fresh folder, so config.yml starts absent and is shared only by the
     * runs inside one test.
     */
    @TempDir
    File serveur;

    /**
     * The script is JOUEURS, then each part in order, then stop. Standard output goes to a UTF-8
     * buffer for the run and is restored in finally even if the server throws.
     */
    String run(String[]... parts) throws Exception {
        List<String> lines = new ArrayList<>(Arrays.asList(JOUEURS));
        for (String[] part : parts) lines.addAll(Arrays.asList(part));
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            // The plugin and its plugin.yml are loaded from target/classes, so the classes must be
            // compiled there before the tests run.
            Server.run(new File("target/classes"), serveur, new BufferedReader(new StringReader(String.join("\n", lines) + "\nstop\n")));
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    String config() throws Exception {
        return Files.readString(new File(serveur, "plugins/ChatAnonymous/config.yml").toPath());
    }

    static String[] lignes(String... lines) { return lines; }

    @Test
    void demarreEtOuvreLeMenuPourUnJoueurSeulement() throws Exception {
        // The alias /ca, the console and /chatanonymous are tried in one run: Alice must get the
        // same menu twice, while the console only gets the line "/ca" and no menu.
        String out = run(lignes("chat Alice /ca", "console ca", "chat Alice /chatanonymous"));
        String menu = "[Alice] ouvre §3Chat Anonymous\n"
                + "  10 RED_WOOL §6Activate [§4False]\n"
                + "  12 PLAYER_HEAD §cAdmin [§7Ajouter / supprimer des admins]\n"
                + "  14 COMPASS §dDistance [§7Définir la distance à la quelle l'anonyma s'active, §7blocks : §e100]\n"
                + "  16 GRASS_BLOCK §aMonde [§7Ajouter / supprimer un monde au plugin ]\n"
                + "  22 PLAYER_HEAD ";
        assertTrue(out.startsWith("ChatAnonymous OK\n"));
        assertTrue(out.contains(menu + "§bBy ExampleDev\n[CONSOLE] /ca\n" + menu), out);
        assertTrue(out.endsWith("ChatAnonymous Stop\n"));
        assertTrue(config().contains("distance: 100"));
    }

    @Test
    void laLaineActiveEtDesactive() throws Exception {
        // A second click on slot 10 switches back off; after each click the harness prints the
        // updated slot, because the menu is still open.
        String out = run(ACTIVER, lignes("click Alice 10"));
        assertTrue(out.contains("[Alice] §b[ §dChatAnonymous §b] §2Activer\n  10 LIME_WOOL §6Activate [§2True]\n"
                + "[Alice] §4[ §dChatAnonymous §4] §4Désactiver\n  10 RED_WOOL §6Activate [§4False]\n"), out);
        assertTrue(config().contains("isActivate: false"));
    }

    @Test
    void unAdminChangeLaDistance() throws Exception {
        // Alice is made admin first. The compass closes the menu, and the next chat line is taken
        // as the distance instead of being broadcast, which the assertFalse checks.
        String out = run(ALICE_ADMIN, lignes("chat Alice /ca", "click Alice 14", "chat Alice 50", "chat Alice /ca"));
        assertTrue(out.contains("[Alice] ferme §3Chat Anonymous\n[Alice] §b[ §dChatAnonymous §b] §7Entre une distance dans le chat (en nombre entier)\n"
                + "[Alice] §b[ §dChatAnonymous §b] §dLa nouvelle distance est de : 50 blocs\n"), out);
        assertFalse(out.contains("<Alice> 50"));
        assertTrue(out.contains("§7blocks : §e50]"));
    }

    @Test
    void uneDistanceQuiNestPasUnEntierEstRefusee() throws Exception {
        String out = run(ALICE_ADMIN, lignes("chat Alice /ca", "click Alice 14", "chat Alice abc",
                "chat Alice /ca", "click Alice 14", "chat Alice 12abc", "chat Alice /ca"));
        // Both "abc" and "12abc" must be refused, so "12abc" is not read as 12. The limit -1 keeps
        // trailing empty parts, so text holding the message twice splits into three pieces, and
        // three minus one gives 2.
        assertEquals(2, out.split("Ceci n'est pas un nombre entier", -1).length - 1, out);
        assertFalse(out.contains("<Alice>"));
        assertFalse(out.contains("§7blocks : §e12"));
        assertTrue(config().contains("distance: 100"));
    }

    @Test
    void lesMenusAjoutentEtSupprimentLesAdmins() throws Exception {
        // Slots: 12 Admin, 11 AdminAdd, 1 adds Bob, 11 again, 26 back, 13 AdminRemove, 0 removes
        // Bob, 15 AdminList, then 26 twice, back to Admin and then to the main menu.
        String out = run(lignes("chat Alice /ca", "click Alice 12", "click Alice 11", "click Alice 1",
                "click Alice 11", "click Alice 26", "click Alice 13", "click Alice 0", "click Alice 15", "click Alice 26", "click Alice 26"));
        assertTrue(out.contains("[Alice] ouvre §3Chat Anonymous : AdminAdd\n  0 PLAYER_HEAD Alice [§7Cliquer pour ajouter]\n"
                + "  1 PLAYER_HEAD Bob [§7Cliquer pour ajouter]\n  2 PLAYER_HEAD Carl [§7Cliquer pour ajouter]\n"
                + "  3 PLAYER_HEAD Dan [§7Cliquer pour ajouter]\n  26 ARROW §7Retour\n"
                + "[Alice] §b[ §dChatAnonymous §b] §2Bob a été ajouté en tant qu'admin au plugin ChatAnonymous\n"
                + "[Alice] ouvre §3Chat Anonymous : Admin\n"), out);
        // Once Bob is an admin, AdminAdd skips him and Carl moves up to slot 1.
        assertTrue(out.contains("AdminAdd\n  0 PLAYER_HEAD Alice [§7Cliquer pour ajouter]\n  1 PLAYER_HEAD Carl"));
        assertTrue(out.contains("[Alice] ouvre §3Chat Anonymous : AdminRemove\n  0 PLAYER_HEAD Bob [§7Cliquer pour supprimer]\n  26 ARROW §7Retour\n"
                + "[Alice] §4[ §dChatAnonymous §4] §4Bob a été supprimé en tant qu'admin au plugin ChatAnonymous\n"));
        assertTrue(out.contains("[Alice] ouvre §3Chat Anonymous : AdminList\n  26 ARROW §7Retour\n[Alice] ouvre §3Chat Anonymous : Admin\n"));
        assertTrue(out.contains("[Alice] ferme §3Chat Anonymous : Admin\n[Alice] ouvre §3Chat Anonymous\n"));
    }

    // 28 joueurs connectés et 28 admins : plus qu'il n'y a de slots dans un menu.
    @Test
    void lesMenusSupportentPlusDeJoueursQueDeSlots() throws Exception {
        // The 24 extra players plus the four from JOUEURS make 28 online, and 28 admins, A0 to
        // A27, are written before the first start.
        List<String> joueurs = new ArrayList<>(), admins = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            if (i < 24) joueurs.add("join J" + i + " world 0 64 0");
            admins.add("A" + i);
        }
        new File(serveur, "plugins/ChatAnonymous").mkdirs();
        // List.toString gives "[A0, A1, ...]", which YAML reads as a flow sequence under
        // list.admins.
        Files.writeString(new File(serveur, "plugins/ChatAnonymous/config.yml").toPath(), "list:\n  admins: " + admins + "\n");
        String out = run(joueurs.toArray(new String[0]), lignes("chat Alice /ca", "click Alice 12", "click Alice 11", "click Alice 26", "click Alice 13"));
        // Slot 26 holds the arrow, so the last head is in slot 25: the 26th online player is J21
        // (the four from JOUEURS, then J0 to J21), and the 26th admin is A25.
        assertTrue(out.contains("  25 PLAYER_HEAD J21 [§7Cliquer pour ajouter]\n  26 ARROW §7Retour\n[Alice] ouvre §3Chat Anonymous : Admin\n"), out);
        assertTrue(out.contains("  25 PLAYER_HEAD A25 [§7Cliquer pour supprimer]\n  26 ARROW §7Retour\n"));
    }

    @Test
    void lesMenusAjoutentEtSupprimentLesMondes() throws Exception {
        // The Monde menu uses the same slots as Admin; after "world" is added, slot 0 of MondeAdd
        // is nether.
        String out = run(MONDE_WORLD, lignes("click Alice 11", "click Alice 0", "click Alice 13", "click Alice 0",
                "click Alice 15", "click Alice 26", "click Alice 26"));
        // Each world gets a block for its environment: NORMAL grass, NETHER netherrack, THE_END
        // end stone.
        assertTrue(out.contains("[Alice] ouvre §3Chat Anonymous : MondeAdd\n  0 GRASS_BLOCK world [§7Cliquer pour ajouter]\n"
                + "  1 NETHERRACK nether [§7Cliquer pour ajouter]\n  2 END_STONE end [§7Cliquer pour ajouter]\n  26 ARROW §7Retour\n"
                + "[Alice] §b[ §dChatAnonymous §b] §2world a été ajouté aux mondes utilisé par ChatAnonymous\n"
                + "[Alice] ouvre §3Chat Anonymous : Monde\n"), out);
        assertTrue(out.contains("MondeAdd\n  0 NETHERRACK nether [§7Cliquer pour ajouter]\n  1 END_STONE end [§7Cliquer pour ajouter]\n"
                + "  26 ARROW §7Retour\n[Alice] §b[ §dChatAnonymous §b] §2nether a été ajouté"));
        assertTrue(out.contains("MondeRemove\n  0 GRASS_BLOCK world [§7Cliquer pour supprimer]\n  1 NETHERRACK nether [§7Cliquer pour supprimer]\n"
                + "  26 ARROW §7Retour\n[Alice] §4[ §dChatAnonymous §4] §4world a été supprimé des mondes utilisé par ChatAnonymous\n"));
        assertTrue(out.contains("MondeList\n  0 NETHERRACK nether\n  26 ARROW §7Retour\n[Alice] ouvre §3Chat Anonymous : Monde\n"));
        assertTrue(out.contains("[Alice] ferme §3Chat Anonymous : Monde\n[Alice] ouvre §3Chat Anonymous\n"));
    }

    @Test
    void leChatEstAnonymeSelonLeMondeEtLaDistance() throws Exception {
        // At the default distance of 100, Alice is 30 blocks from Bob (x=30 against x=0) and sees
        // his name. Carl, 500 blocks away, and Dan, in the nether although also 30 blocks off by
        // coordinates, see a name hidden by §k and 4 to 15 zeros.
        String out = run(MONDE_WORLD, ACTIVER, lignes("chat Bob salut"));
        assertTrue(out.contains("[Alice] §6Bob : §7salut\n"), out);
        assertTrue(out.contains("[Bob] §6Bob : §7salut\n"));
        assertTrue(out.matches("(?s).*\\[Carl] §6§k0{4,15} §r§7: salut\n.*"));
        assertTrue(out.matches("(?s).*\\[Dan] §6§k0{4,15} §r§7: salut\n.*"));
        // The usual "<Bob>" broadcast must be missing, so the chat event was cancelled, and a
        // single plain line carries the world name.
        assertTrue(out.contains("[ world ] Bob : salut\n"));
        assertFalse(out.contains("<Bob> salut"));
    }

    @Test
    void leChatResteNormalSiDesactiveAdminOuMondeNonListe() throws Exception {
        // Three cases keep the normal chat, all seen through Carl, who is far away: Bob before
        // ACTIVER, Alice as admin, and Dan in the nether, which is not listed.
        String out = run(ALICE_ADMIN, MONDE_WORLD, lignes("chat Bob eteint"), ACTIVER, lignes("chat Alice admin", "chat Dan nether"));
        for (String ligne : new String[] {"<Bob> eteint", "<Alice> admin", "<Dan> nether"}) {
            assertTrue(out.contains("[Carl] " + ligne + "\n"), out);
        }
        assertFalse(out.contains("§k"));
    }

    @Test
    void lesReglagesSontGardesAuRedemarrage() throws Exception {
        // Click 14 works without reopening because ACTIVER leaves the main menu open.
        run(ALICE_ADMIN, MONDE_WORLD, ACTIVER, lignes("click Alice 14", "chat Alice 20"));
        // The exact text fixes the saved key order and the block list style.
        assertEquals("list:\n  admins:\n  - Alice\n  mondes:\n  - world\nisActivate: true\ndistance: 20\n", config());
        // This is a second start in the same folder. Alice is still admin, so her chat stays
        // normal, and with the distance now 20, Bob, 30 blocks away, is hidden from Alice.
        String out = run(lignes("chat Alice admin", "chat Bob salut", "chat Alice /ca"));
        assertTrue(out.contains("[Carl] <Alice> admin\n"), out);
        assertTrue(out.matches("(?s).*\\[Alice] §6§k0{4,15} §r§7: salut\n.*"));
        assertTrue(out.contains("  10 LIME_WOOL §6Activate [§2True]\n"));
        assertTrue(out.contains("§7blocks : §e20]"));
    }
}
