package com.dalsalin.ammo_supply_box.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Turns a duration into a translatable component, using a minutes key or a
 * seconds key depending on its length.
 */
public final class DurationText {

    private static final long TICKS_PER_SECOND = 20L;
    private static final long SECONDS_PER_MINUTE = 60L;

    private DurationText() {
    }

    /**
     * Converts a number of ticks to whole seconds, rounding up.
     * <p>
     * Negative values are treated as zero.
     */
    public static long ceilToSeconds(long ticks) {
        // Adding 19 before dividing rounds up, so 1 tick gives 1 second and 41 ticks give 3;
        // negatives are clamped first so they never round toward a negative second.
        return (Math.max(0L, ticks) + TICKS_PER_SECOND - 1L) / TICKS_PER_SECOND;
    }

    /** Formats a tick duration, sharing the same presentation as {@link #ofSeconds}. */
    public static MutableComponent ofTicks(String minutesKey, String secondsKey,
            long ticks, Object... leadingArgs) {
        return ofSeconds(minutesKey, secondsKey, ceilToSeconds(ticks), leadingArgs);
    }

    /**
     * Formats a total number of seconds. Below one minute the seconds key is
     * used with the seconds as its last argument; otherwise the minutes key is
     * used with minutes and remaining seconds as its last two arguments.
     * <p>
     * {@code leadingArgs} are placed before the time values.
     */
    public static MutableComponent ofSeconds(String minutesKey, String secondsKey,
            long totalSeconds, Object... leadingArgs) {
        long safeSeconds = Math.max(0L, totalSeconds);
        long minutes = safeSeconds / SECONDS_PER_MINUTE;
        long seconds = safeSeconds % SECONDS_PER_MINUTE;
        // Exactly 60 seconds already takes the minutes key as 1 minute and 0 seconds; 59 seconds
        // stays on the seconds key.
        if (minutes <= 0L) {
            // The seconds key gets one fewer trailing argument than the minutes key, so its
            // translation must reference one fewer placeholder after the leading args.
            return Component.m_237110_(secondsKey, concat(leadingArgs, seconds));
        }
        return Component.m_237110_(minutesKey, concat(leadingArgs, minutes, seconds));
    }

    private static Object[] concat(Object[] leadingArgs, Object... trailingArgs) {
        // Leading args keep their positions and the time values always come last, e.g. ("x") with
        // 125 seconds gives ["x", 2, 5].
        Object[] all = new Object[leadingArgs.length + trailingArgs.length];
        System.arraycopy(leadingArgs, 0, all, 0, leadingArgs.length);
        System.arraycopy(trailingArgs, 0, all, leadingArgs.length, trailingArgs.length);
        return all;
    }
}
