// Stand-in for Fabric Loader's FabricLoader: the mods found by their fabric.mod.json, their entrypoints, the game folder.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    public final List<JsonObject> mods = readAll("fabric.mod.json");
    public ClassLoader classLoader;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    /**
     * Null until a FabricLoader is constructed, and the last one built wins; Fabric's getInstance
     * returns the running loader.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString(), true, classLoader).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    // Fabric reports entrypoint failures as EntrypointException rather than this.
                    throw new IllegalStateException(e);
                }
            }
        }
        return entrypoints;
    }

    // Stands in for resource and data packs: each JSON file of that name on the class path
    public static List<JsonObject> readAll(String name) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
