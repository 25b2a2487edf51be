/*
 * Runnable with type choosing the body: type 0 runs a Function0 target and discards its result,
 * letting a Kotlin callback go where a Runnable is expected; any other type passes the target to
 * SQLiteHistoryStorage's static method c.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.jvm.functions.Function0;

import ru.webim.android.sdk.impl.SQLiteHistoryStorage;

// Shared lambda class: type selects which body runs on target
public final class RunnableDispatch implements Runnable {
    public final int type;
    public final Object target;

    public RunnableDispatch(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                return;
            default:
                SQLiteHistoryStorage.c((SQLiteHistoryStorage) this.target);
                return;
        }
    }
}
