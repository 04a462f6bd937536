// Stand-in for Minecraft's Language: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.neoforged.fml.ModLoader;

/** en_us translations: assets/<ns>/lang/en_us.json of the mod's resources, plus Registrate's entries. */
public class Language {
    private static Language instance;
    private final Map<String, String> entries = new ConcurrentHashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            ModLoader.resources("assets/").forEach((path, open) -> {
                if (!path.matches("assets/[^/]+/lang/en_us\\.json")) return;
                try (InputStream in = open.open()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                        instance.entries.putIfAbsent(e.getKey(), e.getValue().getAsString());
                } catch (Exception e) {
                    // A malformed file throws here, whereas the game's default language logs the
                    // error and keeps the strings it could read.
                    throw new IllegalStateException("Bad language file " + path, e);
                }
            });
        }
        return instance;
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
    public boolean has(String key) { return entries.containsKey(key); }

    /** Adds or replaces a translation. */
    public void put(String key, String value) { entries.put(key, value); }
}
