/*
 * Runnable that sets the information screen's binding root top padding to the app bar's current
 * height. Both values are read when it runs, not when it is built.
 */
package ru.melvilor.dmbonus.bonus.presentation.information;

import ru.melvilor.dmbonus.bonus.databinding.BonusButtonBinding;
import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;

public final class AppBarPaddingRunnable implements Runnable {

    public final AppBarItemView appBarView;

    public final BonusCardInformationFragment fragment;

    public AppBarPaddingRunnable(
		BonusCardInformationFragment fragment,
		AppBarItemView appBarView
	) {
        this.fragment = fragment;
        this.appBarView = appBarView;
    }

    @Override
    public final void run() {
        BonusButtonBinding binding = this.fragment.infoBinding;
        // A null binding makes run do nothing, and getHeight is 0 if the app bar has not been laid
        // out yet.
        if (binding != null) {
            // Top padding follows the app bar height.
            ViewExtKt.applyPaddings(binding.rootView, 0, this.appBarView.getHeight(), 0, 0, 13);
        }
    }
}
