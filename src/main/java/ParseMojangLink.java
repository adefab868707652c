/*
 * Fetches a profile from the session server and pulls out its skin texture URL. Each public method
 * reads the profile JSON and takes the first entry of its properties array. It Base64-decodes that
 * entry's value into a second JSON document, then follows textures, SKIN and url. The argument
 * version uses the player's UUID, and the no-argument version uses one fixed profile id. Both read
 * through readUrl, which also echoes every response line to standard output.
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Base64;

import org.bukkit.entity.Player;

public class ParseMojangLink {

    // Base address of the session server, set with -Dsessionserver.
    private static final String SESSION_SERVER = System.getProperty("sessionserver", "https://sessionserver.mojang.com");

    public static String getTextureLink(Player p) throws Exception {

        String url = SESSION_SERVER + "/session/minecraft/profile/" + p.getUniqueId();
        String data = readUrl(url);
        JsonObject jobj = new Gson().fromJson(data, JsonObject.class);

        // get(...).toString() re-serializes the element so Gson can parse it again as a typed
        // object; a missing key makes get return null and toString throw.
        String propertiesJson = jobj.get("properties").toString();

        JsonArray properties = new Gson().fromJson(propertiesJson, JsonArray.class);


        // Only the first property is used; an empty array makes get(0) throw.
        String propertyJson = properties.get(0).toString();

        JsonObject obj = new Gson().fromJson(propertyJson, JsonObject.class);


        String value = obj.get("value").toString();
        // toString on a string element keeps its JSON quotes, so they must be stripped or the
        // Base64 decoder rejects the input.
        value = value.replace("\"", "");

        byte[] decoded = Base64.getDecoder().decode(value);
        // The decoded bytes become text with the platform default charset.
        String stringDecoded = new String(decoded);


        JsonObject jsonObject = new Gson().fromJson(stringDecoded, JsonObject.class);

        String texturesJson = jsonObject.get("textures").toString();

        JsonObject textures = new Gson().fromJson(texturesJson, JsonObject.class);

        // A profile whose textures have no SKIN entry throws here, so the caller gets an exception
        // rather than null.
        String skinJson = textures.get("SKIN").toString();
        JsonObject object = new Gson().fromJson(skinJson, JsonObject.class);

        String urlSkin = object.get("url").toString();
        urlSkin = urlSkin.replace("\"", "");

        return urlSkin;
    }

    public static String getTextureLink() throws Exception {

        // Same chain as above, but for a fixed profile id instead of a player's.
        String url = SESSION_SERVER + "/session/minecraft/profile/ec70bcaf-702f-4bb8-b48d-276fa52a780c";
        String data = readUrl(url);
        JsonObject jobj = new Gson().fromJson(data, JsonObject.class);

        String propertiesJson = jobj.get("properties").toString();

        JsonArray properties = new Gson().fromJson(propertiesJson, JsonArray.class);


        String propertyJson = properties.get(0).toString();

        JsonObject obj = new Gson().fromJson(propertyJson, JsonObject.class);


        String value = obj.get("value").toString();
        value = value.replace("\"", "");

        byte[] decoded = Base64.getDecoder().decode(value);
        String stringDecoded = new String(decoded);


        JsonObject jsonObject = new Gson().fromJson(stringDecoded, JsonObject.class);

        String texturesJson = jsonObject.get("textures").toString();

        JsonObject textures = new Gson().fromJson(texturesJson, JsonObject.class);

        String skinJson = textures.get("SKIN").toString();
        JsonObject object = new Gson().fromJson(skinJson, JsonObject.class);

        String urlSkin = object.get("url").toString();
        urlSkin = urlSkin.replace("\"", "");

        return urlSkin;
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates; the reader is closed in
     * finally even when reading throws.
     */
    private static String readUrl(String urlString) throws Exception {
        URL url = new URL(urlString);
        StringBuilder s = new StringBuilder();

        BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
        String line;

        try {
            while ((line = in.readLine()) != null) {
                System.out.println(line);
                s.append(line);
            }
        } finally {
            in.close();
        }

        return s.toString();
    }
}
