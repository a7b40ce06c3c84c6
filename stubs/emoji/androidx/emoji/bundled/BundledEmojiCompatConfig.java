// Stand-in for androidx.emoji:emoji-bundled (BundledEmojiCompatConfig), which the registry does not serve.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(@NonNull Context context) {
    }
}
