/*
 * Weak reference to a WebView; a referent that is not a WebView throws ClassCastException.
 */
package com.iab.omid.library.prebidorg.weakreference;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class b extends WeakReference<WebView> {
    public b(Object referent) {
        super((WebView) referent);
    }
}
