/*
 * Task that publishes the JSON tree only when it differs from the one stored on the callback.
 * doInBackground compares the two; if the tree is new, it stores d as the callback's a and returns
 * its string, otherwise it returns null. onPostExecute sets matching sessions' publishers visible,
 * then lets the base class start the next task.
 */
package com.iab.omid.library.prebidorg.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.prebidorg.adsession.m;
import com.iab.omid.library.prebidorg.internal.h;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class f extends com.iab.omid.library.prebidorg.walking.async.a {

    public f(b.a callback, HashSet<String> friendlyObstructions, JSONObject json, long timestamp) {
        super(callback, friendlyObstructions, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] objects) {
        JSONObject previousJson = ((com.iab.omid.library.prebidorg.walking.d) b).a;
        // Nothing to publish when the tree is unchanged since the last walk
        if (com.iab.omid.library.prebidorg.utils.b.e(d, previousJson)) {
            return null;
        }

        ((com.iab.omid.library.prebidorg.walking.d) b).a = d;
        return d.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        // The null returned for an unchanged tree counts as empty here, so nothing is published.
        if (!TextUtils.isEmpty(result)) {
            com.iab.omid.library.prebidorg.internal.c internalController = com.iab.omid.library.prebidorg.internal.c.c;
            if (internalController != null) {
                for (m adSession : Collections.unmodifiableCollection(internalController.a)) {
                    if (c.contains(adSession.h)) {
                        com.iab.omid.library.prebidorg.publisher.a adSessionStatePublisher = adSession.e;
                        if (e >= adSessionStatePublisher.e) {
                            // Unlike e, the state is set and sent even when it is already visible.
                            adSessionStatePublisher.d = com.iab.omid.library.prebidorg.publisher.a.a.AD_STATE_VISIBLE;
                            h.a(adSessionStatePublisher.g(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }

        super.onPostExecute(result);
    }
}
