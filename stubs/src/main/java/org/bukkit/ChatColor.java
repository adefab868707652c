package org.bukkit;

/** Stand-in for Bukkit's chat colours. */
public enum ChatColor {
    GREEN;

    @Override
    public String toString() {
        return "\u00a7a";
    }
}
