package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Typed holder for the views of a title block whose root is a CabinetMainTitleItemView rather than
 * a plain layout, so getRoot returns that custom view as a View. The constructor fills each final
 * field once, and nothing reassigns it afterwards.
 */
public final class CabinetMainTitleBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView buttonView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CabinetMainTitleItemView rootView;
    @NonNull
    public final DmTextView titleText;
    @NonNull
    public final DmTextView subtitleText;

    /**
     * titleText comes before subtitleText, and both are DmTextView. Passing them in the other
     * order compiles but swaps which text each field reaches.
     */
    public CabinetMainTitleBinding(@NonNull CabinetMainTitleItemView rootView, @NonNull ButtonItemView buttonView, @NonNull ImageView imageView, @NonNull View divider, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.imageView = imageView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
