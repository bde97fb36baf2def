// Stand-in for TaCZ's TimelessAPI (see README): gun and ammo indexes, read with Gson from the running server's data.
package com.tacz.guns.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.tacz.guns.resource.index.CommonAmmoIndex;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.GunIndexPOJO;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Looks up gun and ammo indexes by reading their JSON from the current server's resources on every
 * call, where TaCZ serves them from packs it loaded beforehand.
 */
public final class TimelessAPI {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ResourceLocation.class,
            (JsonDeserializer<ResourceLocation>) (json, type, context) -> new ResourceLocation(json.getAsString())).create();

    private TimelessAPI() {
    }

    /** <ns>:index/guns/<path>.json, with the gun data its "data" names. */
    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) {
        return read(gunId, "index/guns/", GunIndexPOJO.class)
                .flatMap(pojo -> read(pojo.getData(), "data/guns/", GunData.class).map(data -> new CommonGunIndex(pojo, data)));
    }

    /** <ns>:index/ammo/<path>.json. */
    public static Optional<CommonAmmoIndex> getCommonAmmoIndex(ResourceLocation ammoId) {
        return read(ammoId, "index/ammo/", CommonAmmoIndex.class);
    }

    private static <T> Optional<T> read(ResourceLocation id, String folder, Class<T> type) {
        Optional<Resource> resource = ServerLifecycleHooks.getCurrentServer().m_177941_()
                .m_213713_(ResourceLocation.fromNamespaceAndPath(id.m_135827_(), folder + id.m_135815_() + ".json"));
        if (resource.isEmpty()) {
            return Optional.empty();
        }
        try (Reader reader = new InputStreamReader(resource.get().m_215507_(), StandardCharsets.UTF_8)) {
            return Optional.of(GSON.fromJson(reader, type));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
