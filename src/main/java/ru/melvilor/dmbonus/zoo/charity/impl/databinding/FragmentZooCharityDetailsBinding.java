/*
 * Holds the four views of the pet details layout, looked up once by bind from the inflated root.
 * The fragment reads them through the public fields, and getRoot hands back the root frame.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

/** The views of a pet's details screen (fragment_zoo_charity_details): its list, request state and help button. */
public final class FragmentZooCharityDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView zooCharityDetailsList;

    @NonNull
    public final BigProgressErrorView zooCharityDetailsRequest;

    @NonNull
    public final ButtonItemView zooCharityDetailsButtonHelp;

    /**
     * Private, so bind is the only way to build a binding.
     */
    private FragmentZooCharityDetailsBinding(@NonNull FrameLayout root, @NonNull RecyclerView list,
                                             @NonNull BigProgressErrorView request, @NonNull ButtonItemView buttonHelp) {
        this.root = root;
        this.zooCharityDetailsList = list;
        this.zooCharityDetailsRequest = request;
        this.zooCharityDetailsButtonHelp = buttonHelp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Takes a view that is already inflated; it inflates nothing itself.
     */
    @NonNull
    public static FragmentZooCharityDetailsBinding bind(@NonNull View rootView) {
        // The root has to be this layout's FrameLayout, or the cast throws ClassCastException.
        // Each child is looked up by its id under that root.
        return new FragmentZooCharityDetailsBinding((FrameLayout) rootView,
            rootView.findViewById(R.id.zoo_charity_details_list),
            rootView.findViewById(R.id.zoo_charity_details_request),
            rootView.findViewById(R.id.zoo_charity_details_button_help));
    }
}
