/*
 * Groups the views of the recipient-choice screen under a CoordinatorLayout root. That includes
 * the app bar, toolbar, text fields, switches, the electronic receipts banner, the list, the
 * progress/error view and the main button container, so that screen code can reach each view
 * directly. Only a constructor and getRoot are defined. The caller builds the instance with views
 * it has already found and owns their lifetime.
 */
package ru.melvilor.dmbonus.cartchooserecipient.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class ChooseRecipientFragmentBinding implements ViewBinding {
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the top-level view returned by getRoot, so it is the one to attach to or detach from
     * the screen.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextFieldItemView secondTextField;
    @NonNull
    public final TextFieldItemView thirdTextField;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final DmToolbarView toolbar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final DmTextView caption;

    @NonNull
    public final SwitchItemView firstSwitch;

    @NonNull
    public final SwitchItemView secondSwitch;

    /**
     * This is the banner view type whose own inner icon and title are held by
     * ElectronicReceiptsBannerItemViewBinding.
     */
    @NonNull
    public final ElectronicReceiptsBannerItemView electronicReceiptsBanner;

    @NonNull
    public final TextFieldItemView firstTextField;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView hint;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final DmTextView footer;

    /**
     * The parameter order differs from the field order. Several parameters share a type, such as
     * the five DmTextViews, the three TextFieldItemViews and the two SwitchItemViews, so passing
     * two of them in swapped positions compiles but binds each field to the wrong view. Nothing
     * here checks for null either, because NonNull is only an annotation.
     */
    public ChooseRecipientFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image, @NonNull DmTextView title, @NonNull AppBarLayout appBar, @NonNull MainButtonContainerView mainButtonContainer, @NonNull ButtonItemView button, @NonNull LinearLayoutCompat container, @NonNull DmTextView hint, @NonNull SwitchItemView firstSwitch, @NonNull SwitchItemView secondSwitch, @NonNull ElectronicReceiptsBannerItemView electronicReceiptsBanner, @NonNull TextFieldItemView firstTextField, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull TextFieldItemView secondTextField, @NonNull TextFieldItemView thirdTextField, @NonNull DmTextView caption, @NonNull DmToolbarView toolbar, @NonNull DmTextView subtitle, @NonNull ConstraintLayout constraintContainer, @NonNull DmTextView footer) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.appBar = appBar;
        this.mainButtonContainer = mainButtonContainer;
        this.button = button;
        this.container = container;
        this.hint = hint;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.electronicReceiptsBanner = electronicReceiptsBanner;
        this.firstTextField = firstTextField;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.secondTextField = secondTextField;
        this.thirdTextField = thirdTextField;
        this.caption = caption;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.constraintContainer = constraintContainer;
        this.footer = footer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
