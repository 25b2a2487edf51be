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
     * Parameter order differs from field order, and many parameters share a type, so mapping is
     * purely by position. Of the five DmTextViews, the first goes to title, then hint, caption,
     * subtitle and footer. The three TextFieldItemViews go to first, second and third text field
     * in turn, and the two SwitchItemViews to firstSwitch then secondSwitch. Reordering any
     * same-typed arguments still compiles but binds the wrong views.
     */
    public ChooseRecipientFragmentBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageView, @NonNull DmTextView dmTextView, @NonNull AppBarLayout appBarLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull ButtonItemView buttonItemView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull DmTextView dmTextView2, @NonNull SwitchItemView switchItemView, @NonNull SwitchItemView switchItemView2, @NonNull ElectronicReceiptsBannerItemView electronicReceiptsBannerItemView, @NonNull TextFieldItemView textFieldItemView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull TextFieldItemView textFieldItemView2, @NonNull TextFieldItemView textFieldItemView3, @NonNull DmTextView dmTextView3, @NonNull DmToolbarView dmToolbarView, @NonNull DmTextView dmTextView4, @NonNull ConstraintLayout constraintLayout, @NonNull DmTextView dmTextView5) {
        this.rootView = coordinatorLayout;
        this.image = imageView;
        this.title = dmTextView;
        this.appBar = appBarLayout;
        this.mainButtonContainer = mainButtonContainerView;
        this.button = buttonItemView;
        this.container = linearLayoutCompat;
        this.hint = dmTextView2;
        this.firstSwitch = switchItemView;
        this.secondSwitch = switchItemView2;
        this.electronicReceiptsBanner = electronicReceiptsBannerItemView;
        this.firstTextField = textFieldItemView;
        this.progressError = bigProgressErrorView;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.secondTextField = textFieldItemView2;
        this.thirdTextField = textFieldItemView3;
        this.caption = dmTextView3;
        this.toolbar = dmToolbarView;
        this.subtitle = dmTextView4;
        this.constraintContainer = constraintLayout;
        this.footer = dmTextView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
