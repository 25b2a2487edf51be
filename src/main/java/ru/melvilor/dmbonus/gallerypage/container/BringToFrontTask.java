/*
 * Runnable that raises the gallery fragment's recycler above its sibling views. It reads the
 * recycler only when run and skips a null one.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import android.view.View;

public final class BringToFrontTask implements Runnable {
    public final GalleryPageFragment fragment;

    public BringToFrontTask(GalleryPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.fragment.recycler;
        if (view != null) {
            view.bringToFront();
        }
    }
}
