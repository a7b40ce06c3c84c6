// Stand-in for androidx.emoji:emoji (EmojiCompat), which the registry does not serve. The platform draws emoji
// itself, so init only records the configuration it is given.
package androidx.emoji.text;

import androidx.annotation.NonNull;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(@NonNull Config config) {
        sInstance = new EmojiCompat(config);
        return sInstance;
    }

    public static EmojiCompat get() {
        if (sInstance == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return sInstance;
    }

    public Config getConfig() {
        return mConfig;
    }

    public abstract static class Config {
    }
}
