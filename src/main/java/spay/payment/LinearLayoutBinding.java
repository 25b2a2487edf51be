/*
 * View binding over a root LinearLayoutCompat, a title text and a content LinearLayoutCompat;
 * getRoot() returns the first of these.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView titleText;
    public final LinearLayoutCompat contentLayout;

    /**
     * Stores the views exactly as given, with no lookup by ID and no null checks.
     */
    public LinearLayoutBinding(LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, LinearLayoutCompat linearLayoutCompat2) {
        this.rootLayout = linearLayoutCompat;
        this.titleText = appCompatTextView;
        this.contentLayout = linearLayoutCompat2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
