/*
 * A Runnable whose run returns at once without doing any work.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

public final class EmptyRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
