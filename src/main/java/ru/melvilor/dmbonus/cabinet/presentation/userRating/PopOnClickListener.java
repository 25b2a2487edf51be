/*
 * Click listener for the user rating screen that calls pop on the navigation of the fragment's
 * view model each time the view is clicked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating;

import android.view.View;

public final class PopOnClickListener implements View.OnClickListener {
    public final UserRatingFragment fragment;

    public PopOnClickListener(UserRatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.getViewModel().getNavigation().pop();
    }
}
