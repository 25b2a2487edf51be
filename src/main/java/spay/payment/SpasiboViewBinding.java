/*
 * View binding for a LinearLayoutCompat root that holds a caption view, a title view and a
 * MaterialButton. getRoot returns the linear layout.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

public final class SpasiboViewBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayoutCompat root;

    public final AppCompatTextView captionView;

    public final AppCompatTextView titleView;

    /**
     * DetailsBinder2 writes ScreenData's footer here as the button label.
     */
    public final MaterialButton actionButton;

    /**
     * Caption comes before title in the parameters, so callers must pass them in that order.
     */
    public SpasiboViewBinding(LinearLayoutCompat linearLayoutCompat, AppCompatTextView captionView, AppCompatTextView titleView, MaterialButton materialButton) {
        this.root = linearLayoutCompat;
        this.captionView = captionView;
        this.titleView = titleView;
        this.actionButton = materialButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
