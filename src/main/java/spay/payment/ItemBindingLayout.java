/*
 * View binding that holds a constraint-layout root and two text views for a title and a subtitle.
 * getRoot hands back the root so callers can attach it.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBindingLayout implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * The constructor takes the title before the subtitle, the reverse of the field declaration
     * order, so callers must pass views in parameter order.
     */
    public ItemBindingLayout(ConstraintLayout constraintLayout, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        this.root = constraintLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
