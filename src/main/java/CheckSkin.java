/*
 * Compares a player's skin texture link with the fixed profile's link, both fetched through
 * ParseMojangLink.
 */
import org.bukkit.entity.Player;

public class CheckSkin {

    // A skin's link is the same when the skin is.
    public static boolean isSkinSame(Player p) throws Exception {
        return ParseMojangLink.getTextureLink(p).equals(ParseMojangLink.getTextureLink());
    }
}
