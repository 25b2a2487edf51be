/*
 * Base for tasks e and f that keeps its own copy of the given string set, a JSON object and a
 * timestamp. Later edits to the caller's set do not reach the task.
 */
package com.iab.omid.library.prebidorg.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {

    public final HashSet<String> c;
    public final JSONObject d;
    public final long e;

    public a(
            b.a callback, HashSet<String> friendlyObstructions, JSONObject json, long timestamp
    ) {
        super(callback);
        this.c = new HashSet<>(friendlyObstructions);
        this.d = json;
        this.e = timestamp;
    }
}
