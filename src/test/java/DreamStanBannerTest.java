/*
 * Drives the skin ban against a local session server whose profile file each test rewrites, with
 * STAN on the fixed profile's skin, OTHER's skin set per test and MISSING absent. The scheduler is
 * ticked by hand so each test can fix the tick on which a kick lands, and all output goes to one
 * buffer for assertions.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class DreamStanBannerTest {

    static final Player STAN = new Player(new UUID(0, 1)), OTHER = new Player(new UUID(0, 2)), MISSING = new Player(new UUID(0, 3));
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static Path profiles;

    @BeforeAll
    static void startSessionServer() throws Exception {
        profiles = Files.createTempFile("profiles", "");
        // Port 0 takes any free port, and the port actually bound goes into the sessionserver
        // property.
        System.setProperty("sessionserver", "http://localhost:" + SessionServer.start(0, profiles).getAddress().getPort());
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        System.setErr(System.out);
    }

    // The fixed profile and STAN wear "dream"; MISSING has no profile.
    static void write(String otherSkin) throws IOException {
        Files.writeString(profiles, "ec70bcaf-702f-4bb8-b48d-276fa52a780c dream\n" + STAN.getUniqueId() + " dream\n" + OTHER.getUniqueId() + " " + otherSkin);
    }

    // Logs the players in after the re-check's first run.
    static Server enable(Player... players) throws Exception {
        write("steve");
        Server server = new Server();
        new DreamStanBanner().onEnable();
        server.getScheduler().tick();
        // Drops the output of the first run so assertions see only what the logins cause.
        OUT.reset();
        for (Player p : players) {
            server.login(p);
        }
        return server;
    }

    @Test
    void skinLinks() throws Exception {
        write("steve");
        assertEquals("steve", ParseMojangLink.getTextureLink(OTHER));
        assertEquals("dream", ParseMojangLink.getTextureLink());
        assertThrows(NullPointerException.class, () -> ParseMojangLink.getTextureLink(MISSING));
    }

    @Test
    void loginKicksTheFixedSkinOneTickLater() throws Exception {
        Server server = enable(STAN, OTHER, MISSING);
        server.getScheduler().tick();
        // One more tick removes STAN, while MISSING stays online although its lookup failed.
        assertEquals(List.of(OTHER, MISSING), server.getOnlinePlayers());
        assertTrue(OUT.toString("UTF-8").contains(STAN.getUniqueId() + " kicked: " + ChatColor.GREEN + "Sorry"));
        assertTrue(OUT.toString().contains("NullPointerException"));
    }

    @Test
    void recheckKicksAChangedSkinAtTheNextRun() throws Exception {
        Server server = enable(MISSING, OTHER);
        server.getScheduler().tick();
        write("dream");
        // enable ran tick 1 and the tick above was tick 2, so OTHER survives through tick 300
        // despite its new skin.
        for (int tick = 3; tick <= 300; tick++) {
            server.getScheduler().tick();
        }
        assertEquals(List.of(MISSING, OTHER), server.getOnlinePlayers());
        // Tick 301 is the re-check's next run, which kicks OTHER.
        server.getScheduler().tick();
        assertEquals(List.of(MISSING), server.getOnlinePlayers());
    }
}
