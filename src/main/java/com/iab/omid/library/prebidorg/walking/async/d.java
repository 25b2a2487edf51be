/*
 * Background task whose only work is to set field a to null on its callback, cast to walking.d.
 */
package com.iab.omid.library.prebidorg.walking.async;

public final class d extends b {
    @Override
    public final String doInBackground(Object[] objects) {
        ((com.iab.omid.library.prebidorg.walking.d) b).a = null;
        return null;
    }

    public d(b.a _callback) {
        super(_callback);
    }
}
