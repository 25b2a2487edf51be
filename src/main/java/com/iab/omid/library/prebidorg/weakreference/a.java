/*
 * Weak reference to a View; a referent that is not a View throws ClassCastException.
 */
package com.iab.omid.library.prebidorg.weakreference;

import android.view.View;

import java.lang.ref.WeakReference;

public final class a extends WeakReference<View> {
    public a(Object referent) {
        super((View) referent);
    }
}
