// Stand-in for Fabric Answers (not served by the registry): an analytics service, not rebuilt; events go to the log.
package com.crashlytics.android.answers;

import android.util.Log;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static Answers instance;

    public Answers() {
        instance = this;
    }

    public static Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        Log.d("Answers", "contentView " + event.attributes);
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", "custom " + event.name + " " + event.attributes);
    }
}
