/*
 * Binds the name-and-brand block: an image, a divider, a name text, a constraint Group and a brand
 * text inside a NameAndBrandItemView. Every view is stored under two field names, so the five
 * pairs always point at the same objects. A change made through either name shows on the same
 * view.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NameAndBrandBinding implements ViewBinding {

    @NonNull
    public final DmTextView brand;

    @NonNull
    public final View divider;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView name;

    @NonNull
    public final NameAndBrandItemView rootView;

    /** The same views under the names NameAndBrandItemView reads (its item_name_brand ids). */
    @NonNull
    public final ImageView brandLogo;

    @NonNull
    public final View brandLogoFrame;

    @NonNull
    public final DmTextView brandName;

    @NonNull
    public final Group groupBrandGroup;

    @NonNull
    public final DmTextView title;

    /**
     * name and brand are both DmTextView, so their order in this list decides which of them also
     * becomes title.
     */
    public NameAndBrandBinding(@NonNull NameAndBrandItemView rootView, @NonNull ImageView image, @NonNull View divider, @NonNull DmTextView name, @NonNull Group group, @NonNull DmTextView brand) {
        this.rootView = rootView;
        this.image = image;
        this.divider = divider;
        this.name = name;
        this.group = group;
        this.brand = brand;
        // The alias pairs are image/brandLogo, divider/brandLogoFrame, name/brandName,
        // group/groupBrandGroup and brand/title. Note that title is the brand text, not name, so
        // setting title's text changes the same DmTextView as brand.
        this.brandLogo = image;
        this.brandLogoFrame = divider;
        this.brandName = name;
        this.groupBrandGroup = group;
        this.title = brand;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
