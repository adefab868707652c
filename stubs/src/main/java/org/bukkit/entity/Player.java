package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;

/** Stand-in for a player of the server. */
public class Player {

    private final UUID uniqueId;

    public Player(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void kickPlayer(String message) {
        if (Bukkit.getServer().remove(this)) {
            // Bukkit shows this message to the kicked player, but this stub only prints it to
            // standard output.
            System.out.println(uniqueId + " kicked: " + message);
        }
    }
}
