/*
 * Task that turns its JSON into a string off the main thread. Back on the main thread, it marks
 * each matching session's publisher not-visible and passes the string to h.a. A session matches
 * when its h is in set c and its publisher's e is not later than this task's timestamp e.
 */
package com.iab.omid.library.prebidorg.walking.async;

import com.iab.omid.library.prebidorg.adsession.m;
import com.iab.omid.library.prebidorg.internal.h;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class e extends com.iab.omid.library.prebidorg.walking.async.a {

    public e(
            b.a callback, HashSet<String> friendlyObstructions, JSONObject json, long timestamp
    ) {
        super(callback, friendlyObstructions, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] params) {
        return d.toString();
    }

    @Override
    public final void onPostExecute(String result) {

        com.iab.omid.library.prebidorg.internal.c internalController = com.iab.omid.library.prebidorg.internal.c.c;
        // Without a controller nothing is published, but the queue still advances below.
        if (internalController != null) {
            for (m adSession : Collections.unmodifiableCollection(internalController.a)) {
                if (c.contains(adSession.h)) {
                    com.iab.omid.library.prebidorg.publisher.a adSessionStatePublisher = adSession.e;
                    // Example: a task timestamp of 100 with a publisher e of 120 skips the
                    // session, while 120 against 120 publishes.
                    if (e >= adSessionStatePublisher.e) {
                        com.iab.omid.library.prebidorg.publisher.a.a notVisible =
                                com.iab.omid.library.prebidorg.publisher.a.a.AD_STATE_NOTVISIBLE;
                        // Only publish when the state actually changes
                        if (adSessionStatePublisher.d != notVisible) {
                            adSessionStatePublisher.d = notVisible;
                            h.a(adSessionStatePublisher.g(), "setNativeViewHierarchy",
                                    result);
                        }
                    }
                }
            }
        }

        // This runs after publishing, so the next queued task starts only once this one is done.
        super.onPostExecute(result);
    }
}
