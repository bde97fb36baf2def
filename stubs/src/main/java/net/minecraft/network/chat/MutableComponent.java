// Stand-in for Minecraft's MutableComponent (see README): a translation key with its arguments; the style is dropped, the host prints plain text.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        String pattern = language().getOrDefault(key, key);
        Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            // String.format also fills %d or %.1f, which Minecraft's %s-only substitution rejects.
            return String.format(pattern, texts);
        } catch (IllegalFormatException e) {
            // Falls back to the pattern; Minecraft shows the key instead.
            return pattern;
        }
    }

    /** Every assets/<namespace>/lang/en_us.json in the classpath's folders. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL root : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                    // Skips lang files in jars, reading only folders.
                    if (!"file".equals(root.getProtocol())) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                        for (Path file : files.filter(p -> p.endsWith(Path.of("lang", "en_us.json"))).toList()) {
                            language.putAll(new Gson().fromJson(Files.readString(file), new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
