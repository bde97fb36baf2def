/*
 * Looks up a per-gun supply setting by the gun's data id and keeps the parsed result. getConfig
 * takes the data id from the gun index, returns DEFAULT when it is null, and otherwise lets the
 * concurrent cache call readConfig once per id. readConfig opens the matching JSON through the
 * running server's resources and reads the section named by FIELD_NAME. It falls back to DEFAULT
 * when there is no server, no file, no section or a parse error. Results stay cached, including
 * those fallbacks, until clearCache empties the map.
 */
package com.dalsalin.ammo_supply_box.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalsalin.ammo_supply_box.AmmoSupplyBox;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Reads the optional {@code ammo_supply_box} configuration block from a TACZ
 * gun-data JSON file.
 * <p>
 * The file is looked up through the server's ResourceManager at
 * {@code <namespace>:data/guns/<path>.json}.
 * <p>
 * Supported fields:
 * <pre>
 * "ammo_supply_box": {
 *     "active": false,
 *     "ammo_box": {
 *         "some_ammo": 0
 *     }
 * }
 * </pre>
 * Missing or malformed fields fall back to their defaults.
 */
public final class GunSupplyOverride {

    /** Top-level field name inside the gun-data JSON. */
    public static final String FIELD_NAME = "ammo_supply_box";

    /** Configuration parsed from one referenced TACZ gun-data JSON file. */
    public record GunSupplyConfig(boolean active, Map<String, Integer> amounts) {

        /** Used when a gun defines no usable config. */
        public static final GunSupplyConfig DEFAULT = new GunSupplyConfig(true, Collections.emptyMap());
    }

    // Parsed once per gun-data file until clearCache is called.
    private static final Map<ResourceLocation, GunSupplyConfig> CACHE = new ConcurrentHashMap<>();

    private GunSupplyOverride() {
    }

    /**
     * Every gun that shares one data id gets the same config object. computeIfAbsent runs
     * readConfig at most once per absent id, so callers asking for the same id at the same time do
     * not parse the file twice.
     */
    public static GunSupplyConfig getConfig(CommonGunIndex gunIndex) {
        ResourceLocation dataId = gunIndex.getPojo().getData();
        if (dataId == null) {
            // Guns without a data reference are treated as ordinary guns.
            return GunSupplyConfig.DEFAULT;
        }
        return CACHE.computeIfAbsent(dataId, GunSupplyOverride::readConfig);
    }

    /**
     * Empties the cache so that the next getConfig for each id reads its file again. Until then,
     * edited JSON and any cached DEFAULT stay in effect.
     */
    public static void clearCache() {
        CACHE.clear();
    }

    private static GunSupplyConfig readConfig(ResourceLocation dataId) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            trace(dataId, "服务端尚未就绪，按默认配置处理");
            return GunSupplyConfig.DEFAULT;
        }
        ResourceLocation fileId = ResourceLocation.fromNamespaceAndPath(dataId.m_135827_(),
                "data/guns/" + dataId.m_135815_() + ".json");
        Optional<Resource> resource = server.m_177941_().m_213713_(fileId);
        if (resource.isEmpty()) {
            trace(dataId, "服务端 ResourceManager 里找不到 " + fileId + "，按默认配置处理");
            return GunSupplyConfig.DEFAULT;
        }
        // The stream and the reader close on every exit from this block, including the early
        // DEFAULT returns inside it.
        try (InputStream input = resource.get().m_215507_();
                InputStreamReader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                trace(dataId, fileId + " 的根节点不是 JSON 对象，按默认配置处理");
                return GunSupplyConfig.DEFAULT;
            }
            JsonElement field = root.getAsJsonObject().get(FIELD_NAME);
            if (field == null || !field.isJsonObject()) {
                trace(dataId, fileId + " 里没有 " + FIELD_NAME + " 段，按默认配置处理");
                return GunSupplyConfig.DEFAULT;
            }

            JsonObject section = field.getAsJsonObject();
            JsonElement activeElement = section.get("active");
            // active is false only when the field is a JSON boolean false. A missing field, a
            // number, an object or a string such as "false" all leave it true; for example
            // "active": "no" yields true.
            boolean active = activeElement == null || !activeElement.isJsonPrimitive()
                    || !activeElement.getAsJsonPrimitive().isBoolean() || activeElement.getAsBoolean();

            Map<String, Integer> amounts = new LinkedHashMap<>();
            JsonElement ammoBoxElement = section.get("ammo_box");
            // A missing or non-object ammo_box leaves amounts empty, while active is still
            // honoured.
            if (ammoBoxElement != null && ammoBoxElement.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ammoBoxElement.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    // getAsInt drops the fraction, so 2.7 becomes 2. Negative numbers are kept as
                    // written.
                    if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                        amounts.put(entry.getKey(), value.getAsInt());
                    } else {
                        trace(dataId, "ammo_box." + entry.getKey() + " 的值不是数字，已忽略");
                    }
                }
            }
            trace(dataId, "读取成功 " + fileId + "  active=" + active + "  amounts=" + amounts);
            // The map is made read-only and keeps file order, because the cache hands this same
            // instance to every caller.
            return new GunSupplyConfig(active, Collections.unmodifiableMap(amounts));
        } catch (Exception e) {
            trace(dataId, "解析 " + fileId + " 失败: " + e);
            return GunSupplyConfig.DEFAULT;
        }
    }

    private static void trace(ResourceLocation dataId, String message) {
        AmmoSupplyBox.LOGGER.debug("[ammo-supply] {}: {}", dataId, message);
    }
}
