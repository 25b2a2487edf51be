/*
 * Inflates the charity details info item into its custom item view and keeps its description HTML
 * text, a container, a divider, a chip group, a name text and a show-more button. getRoot returns
 * the item view, which is also the parent the layout was attached to.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmHtmlTextView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItemView;

public final class ZooCharityDetailsInfoBinding implements ViewBinding {
    @NonNull
    public final ZooCharityDetailsInfoItemView root;

    @NonNull
    public final DmHtmlTextView htmlText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final DmTextView text;

    @NonNull
    public final ButtonNarrowItemView button;

    /**
     * Arguments are stored in the order given. htmlText, text and button are the fields a caller
     * reaches for the description, the name and the show-more action.
     */
    public ZooCharityDetailsInfoBinding(@NonNull ZooCharityDetailsInfoItemView rootView, @NonNull DmHtmlTextView htmlText, @NonNull FrameLayout container, @NonNull View divider, @NonNull ChipGroup chipGroup, @NonNull DmTextView text, @NonNull ButtonNarrowItemView button) {
        this.root = rootView;
        this.htmlText = htmlText;
        this.container = container;
        this.divider = divider;
        this.chipGroup = chipGroup;
        this.text = text;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityDetailsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ZooCharityDetailsInfoItemView parent) {
        // Attaches the details layout's views to parent, and the lookups that follow search that
        // same parent.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.zoo_charity_details_info_item, parent);
        // The argument order fixes the mapping: description goes to htmlText, container to
        // container, the gradient id to divider, labels to chipGroup, name to text, and show_more
        // to button. Each id must be present in the layout, or the field receives null.
        return new ZooCharityDetailsInfoBinding(parent, parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_description),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_container),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_gradient),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_labels),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_name),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_details_info_show_more));
    }
}
