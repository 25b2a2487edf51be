/*
 * Runs queued tasks one at a time. a() moves the head of deque b into c and starts it on a
 * one-thread executor. b.onPostExecute clears c and calls a() again when the task's a points to
 * this runner, so the chain continues.
 */
package com.iab.omid.library.prebidorg.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class c {
    public final ArrayDeque<b> b = new ArrayDeque<>();
    public final ThreadPoolExecutor a;

    public b c = null;

    public c() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        a = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    public final void a() {
        // With an empty deque, c becomes null and nothing starts.
        c = b.poll();
        if (c != null) {
            c.executeOnExecutor(a, new Object[0]);
        }
    }
}
