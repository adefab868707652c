/*
 * Listens for logins and, one tick later, kicks the player if CheckSkin.isSkinSame returns true.
 * Errors are printed instead of propagated.
 */
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerEvent implements Listener {

    @EventHandler
    public void onJoinEvent(PlayerLoginEvent e) throws IOException {

        // The check is deferred one tick so it runs after the login event finishes rather than
        // inside it. It relies on the instance set in onEnable.
        Bukkit.getServer().getScheduler().runTaskLater(DreamStanBanner.getInstance(), () -> {
            try {
                checkForKick(e.getPlayer());
            } catch (Exception exception) {
                exception.printStackTrace();}

        }, 1L);

    }

    public void checkForKick(Player p) throws Exception {

        if(CheckSkin.isSkinSame(p)) {
            p.kickPlayer(ChatColor.GREEN + "Sorry, it appears that you happen to be a dirty Dream stan, so you are unable to join this server. Please change your skin and come back later.");
        }
    }
}
