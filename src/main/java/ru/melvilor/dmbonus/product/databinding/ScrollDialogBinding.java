/*
 * Keeps the views of a scrolling dialog (a header, two DmTextItemView texts and a button), with
 * the ScrollView root returned by getRoot.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class ScrollDialogBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final DmTextItemView firstText;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final DmTextItemView secondText;

    @NonNull
    public final ScrollView rootView;

    /**
     * firstText and secondText share a type, so which text lands in which field depends only on
     * their positions. The header is passed after firstText, not first.
     */
    public ScrollDialogBinding(@NonNull ScrollView rootView, @NonNull ButtonItemView button, @NonNull DmTextItemView firstText, @NonNull HeaderForDialogItemView header, @NonNull DmTextItemView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.firstText = firstText;
        this.header = header;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
