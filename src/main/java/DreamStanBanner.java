/*
 * Plugin entry point: on enable it stores itself in a static field, registers the login listener
 * and starts a repeating task that kicks any online player for whom CheckSkin.isSkinSame returns
 * true. The static instance is set first because the listener and the timer both pass
 * getInstance() to the scheduler.
 */
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class DreamStanBanner extends JavaPlugin {

    /**
     * Null until onEnable runs.
     */
    private static DreamStanBanner instance;


    @Override
    public void onEnable() {
        instance = this;

        getServer().getPluginManager().registerEvents(new PlayerEvent(), this);

        super.onEnable();

        // Delay 0, period 300 ticks: at 20 ticks per second, every online player is checked every
        // 15 seconds.
        new BukkitRunnable() {
            @Override
            public void run() {

                for(Player p: Bukkit.getOnlinePlayers()) {

                    // An error for one player is printed and the loop goes on to the next player.
                    try {
                        if (CheckSkin.isSkinSame(p)) {
                            p.kickPlayer(ChatColor.GREEN + "Sorry, it appears that you happen to be a dirty Dream stan, so you are unable to join this server. Please change your skin and come back later.");
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }.runTaskTimer(DreamStanBanner.getInstance(), 0L, 300L);
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }


    public static DreamStanBanner getInstance() {
        return instance;
    }
}
