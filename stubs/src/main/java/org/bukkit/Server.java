package org.bukkit;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Minecraft server. */
public class Server {

    private final List<Player> online = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<Player> getOnlinePlayers() {
        // A copy, where Bukkit returns an unmodifiable view of the online players.
        return new ArrayList<>(online);
    }

    public void login(Player player) throws ReflectiveOperationException {
        // The player joins whatever the listeners did, since this stub's event cannot refuse a
        // login.
        pluginManager.callEvent(new PlayerLoginEvent(player));
        online.add(player);
    }

    public boolean remove(Player player) {
        return online.remove(player);
    }

    // Enables the plug-in jar args[0], logs in the UUIDs that follow, then ticks 20 times a second.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Server.class.getClassLoader());
        String main;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            main = new String(yml.readAllBytes()).replaceAll("(?s).*main: *(\\S+).*", "$1");
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Runtime.getRuntime().addShutdownHook(new Thread(plugin::onDisable));
        for (int i = 1; i < args.length; i++) {
            server.login(new Player(UUID.fromString(args[i])));
        }
        while (true) {
            server.getScheduler().tick();
            Thread.sleep(50);
        }
    }
}
