/*
 * Holds typed references to the views of the children list layout. bind looks up each view by its
 * id under the given root and passes them, with the root, to the private constructor, so bind is
 * how an instance is made. getRoot then returns that same root.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * The children list screen (fragment_cabinet_children): app bar with its title, the list, the
 * full-screen progress/error view and the button container below.
 */
public final class FragmentCabinetChildrenBinding implements ViewBinding {
    /**
     * The view that bind was given; getRoot returns it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppBarLayout cabinetChildrenAppbarLayout;
    /**
     * Looked up by its own id, separately from the app bar layout that is looked up above it.
     */
    @NonNull
    public final AppBarItemView cabinetChildrenAppbar;
    @NonNull
    public final TextView cabinetChildrenTitle;
    /**
     * The children list; bind only looks it up and sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView cabinetChildrenList;
    @NonNull
    public final BigProgressErrorView cabinetChildrenBigError;
    @NonNull
    public final MainButtonContainerView cabinetChildrenButtonContainer;

    /**
     * Stores each argument in the field of the same name, in the order bind passes them, with no
     * checks.
     */
    private FragmentCabinetChildrenBinding(@NonNull View rootView, @NonNull AppBarLayout cabinetChildrenAppbarLayout,
                                           @NonNull AppBarItemView cabinetChildrenAppbar, @NonNull TextView cabinetChildrenTitle,
                                           @NonNull RecyclerView cabinetChildrenList, @NonNull BigProgressErrorView cabinetChildrenBigError,
                                           @NonNull MainButtonContainerView cabinetChildrenButtonContainer) {
        this.rootView = rootView;
        this.cabinetChildrenAppbarLayout = cabinetChildrenAppbarLayout;
        this.cabinetChildrenAppbar = cabinetChildrenAppbar;
        this.cabinetChildrenTitle = cabinetChildrenTitle;
        this.cabinetChildrenList = cabinetChildrenList;
        this.cabinetChildrenBigError = cabinetChildrenBigError;
        this.cabinetChildrenButtonContainer = cabinetChildrenButtonContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches rootView and its descendants, so rootView must be the layout's root or
     * a view that holds these ids. The binding keeps rootView itself as its root.
     */
    @NonNull
    public static FragmentCabinetChildrenBinding bind(@NonNull View rootView) {
        return new FragmentCabinetChildrenBinding(rootView,
                rootView.findViewById(R.id.cabinet_children_appbar_layout),
                rootView.findViewById(R.id.cabinet_children_appbar),
                rootView.findViewById(R.id.cabinet_children_title),
                rootView.findViewById(R.id.cabinet_children_list),
                rootView.findViewById(R.id.cabinet_children_big_error),
                rootView.findViewById(R.id.cabinet_children_button_container));
    }
}
