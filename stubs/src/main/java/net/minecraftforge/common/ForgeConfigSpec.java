// Stand-in for Forge's ForgeConfigSpec (see README): ranged number entries with comments, kept in a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public boolean isLoaded() {
        return config != null;
    }

    public void save() {
        config.save();
    }

    /** Takes the loaded file: a missing, non-number or out-of-range value gets its default; then the file is saved. */
    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        // Keys the spec does not define stay in the file, and the file is saved even when nothing
        // changed, whereas Forge removes such keys and saves only after a correction.
        for (ConfigValue<?> value : values) {
            if (!(config.get(value.path) instanceof Number number && value.accepts(number))) {
                config.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(config::setComment);
        save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        /** The key names the entry on Forge's config screen, which a server has not got. */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(List.copyOf(path));
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here, whereas Forge throws
            // IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(entry(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(entry(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, comments);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> entry(String name) {
            List<String> entryPath = new ArrayList<>(path);
            entryPath.add(name);
            takeComment(entryPath);
            return entryPath;
        }

        private void takeComment(List<String> at) {
            if (comment != null) {
                comments.put(at, comment);
                comment = null;
            }
        }
    }

    public abstract static class ConfigValue<T extends Number> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final double min;
        private final double max;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        abstract T convert(Number number);

        boolean accepts(Number number) {
            double value = number.doubleValue();
            // A whole-number double such as 3.0 passes an int entry here, and get then gives 3,
            // whereas Forge's range test wants the entry's own type and resets it.
            return convert(number).doubleValue() == value && value >= min && value <= max;
        }

        @Override
        public T get() {
            return convert(spec.config.get(path));
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max);
        }

        @Override
        Integer convert(Number number) {
            return number.intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max);
        }

        @Override
        Double convert(Number number) {
            return number.doubleValue();
        }
    }
}
