/*
 * View binding for a constraint layout holding a title, a subtitle and a recycler list. It only
 * stores the views it is given.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final RecyclerView recyclerView;

    public ListLayoutBinding(ConstraintLayout constraintLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        // The constraint layout is the root. The two text views and the list are reached only
        // through their fields.
        return this.root;
    }
}
