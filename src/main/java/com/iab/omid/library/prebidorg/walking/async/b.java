package com.iab.omid.library.prebidorg.walking.async;

import android.os.AsyncTask;

public abstract class b extends AsyncTask<Object, Void, String> {

    public interface a {
    }

    public final a b;

    @Override
    public void onPostExecute(String result) {
        // Hand control back to the queue so it can start the next pending task
        if (a != null) {
            // The running slot is cleared before polling, so the queue never holds a finished task
            // as running.
            a.c = null;
            a.a();
        }
    }

    public b(a callback) {
        this.b = callback;
    }

    /**
     * Set by the queue that runs this task. When it is null, no next task is started afterwards.
     */
    public c a;
}
