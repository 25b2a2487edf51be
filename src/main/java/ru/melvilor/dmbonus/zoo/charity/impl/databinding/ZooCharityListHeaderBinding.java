/*
 * Inflates the charity list header into its custom item view and keeps a button, title and
 * subtitle texts and an image. inflate attaches the layout to that item view, so the same view
 * serves as the root and is returned by getRoot.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header.ZooCharityListHeaderItemView;

public final class ZooCharityListHeaderBinding implements ViewBinding {
    @NonNull
    public final ZooCharityListHeaderItemView root;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView subtitle;

    /**
     * title and subtitle have the same type, so passing them in swapped order compiles but puts
     * each text in the other field.
     */
    public ZooCharityListHeaderBinding(@NonNull ZooCharityListHeaderItemView rootView, @NonNull ButtonItemView button, @NonNull DmTextView title, @NonNull ImageView image, @NonNull DmTextView subtitle) {
        this.root = rootView;
        this.button = button;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ZooCharityListHeaderItemView parent) {
        // With a non-null parent, the layout's views become children of the header item view, and
        // the lookups below rely on that.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.zoo_charity_list_header, parent);
        // The mapping goes by position: button id to button, title id to title, image id to image,
        // subtitle id to subtitle. Each id must be in the layout, or the field is null.
        return new ZooCharityListHeaderBinding(parent, parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_list_header_button),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_list_header_title),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_list_header_image),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_list_header_subtitle));
    }
}
