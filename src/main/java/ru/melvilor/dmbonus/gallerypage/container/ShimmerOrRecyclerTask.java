/*
 * Runnable that serves two posted actions, chosen by kind. One hides the gallery fragment's
 * recycler with makeGone and skips a null recycler. The other passes the target to
 * ShimmerItemView.runPostedAction.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView;

public final class ShimmerOrRecyclerTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target must match kind, a GalleryPageFragment for 0 and a ShimmerItemView otherwise, or
     * the cast in run throws ClassCastException.
     */
    public ShimmerOrRecyclerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 targets the gallery fragment, any other value a shimmer view
        switch (this.kind) {
            case 0: {
                RecyclerView recyclerView = ((GalleryPageFragment) this.target).recycler;
                if (recyclerView != null) {
                    ViewExtKt.makeGone(recyclerView);
                }
                return;
            }
            default:
                ShimmerItemView.runPostedAction((ShimmerItemView) this.target);
                return;
        }
    }
}
