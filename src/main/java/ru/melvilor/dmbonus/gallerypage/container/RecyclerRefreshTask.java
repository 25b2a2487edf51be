/*
 * Runnable that shows the gallery fragment's recycler through makeVisible. It reads the recycler
 * only when run and does nothing if it is null then.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ext.ViewExtKt;

public final class RecyclerRefreshTask implements Runnable {
    public final GalleryPageFragment fragment;

    public RecyclerRefreshTask(GalleryPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.fragment.recycler;
        if (recyclerView != null) {
            ViewExtKt.makeVisible(recyclerView);
        }
    }
}
