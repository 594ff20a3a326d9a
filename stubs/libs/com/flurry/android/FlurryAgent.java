// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which is not served: it
// keeps the events it is given and logs them, and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
    public static final List<String> events = new ArrayList<>();

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }

    public static void setVersionName(String versionName) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId + " " + parameters);
        Log.i("Flurry", eventId + " " + parameters);
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
