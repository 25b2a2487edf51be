/*
 * Inflates the pet item layout into its custom item view and keeps a name text, a divider, an
 * image and an age text. The item view is both the parent of the inflated views and the root
 * returned by getRoot.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView;

public final class ZooCharityPetBinding implements ViewBinding {
    @NonNull
    public final ZooCharityPetItemView root;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView subtitle;

    /**
     * title and subtitle are both DmTextView, so only their position keeps the name and age texts
     * apart.
     */
    public ZooCharityPetBinding(@NonNull ZooCharityPetItemView rootView, @NonNull DmTextView title, @NonNull View divider, @NonNull ImageView image, @NonNull DmTextView subtitle) {
        this.root = rootView;
        this.title = title;
        this.divider = divider;
        this.image = image;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityPetBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ZooCharityPetItemView parent) {
        // Attaches the pet layout to parent, so the lookups that follow can find its views under
        // the item view.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.zoo_charity_pet_item, parent);
        // The name id goes to title and the age id goes to subtitle, with the divider and image in
        // between. Missing ids would leave null in these non-null fields.
        return new ZooCharityPetBinding(parent, parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_pet_name),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_pet_divider),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_pet_image),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_pet_age));
    }
}
