// Stand-in for Minecraft's CompoundTag (see README): named long, int and string values, printed as SNBT.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag {
    private final Map<String, Object> tags = new TreeMap<>();

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    /** Type ids as in the real tags: 3 int, 4 long, 8 string. */
    public boolean m_128425_(String key, int type) {
        Object value = tags.get(key);
        // Ids other than 3, 4 and 8 never match; Minecraft's 99, meaning any number, gives false
        // here.
        return value != null && (value instanceof Long ? 4 : value instanceof Integer ? 3 : 8) == type;
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Quotes strings without escaping them, where Minecraft escapes quotes and backslashes.
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? "\"" + s + "\""
                : e.getValue() instanceof Long ? e.getValue() + "L" : e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }
}
