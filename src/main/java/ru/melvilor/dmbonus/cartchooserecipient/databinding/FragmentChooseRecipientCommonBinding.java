/*
 * Holds typed references to the views of one inflated layout, each found once by id under a
 * FrameLayout root. bind casts the given view and calls the constructor, which resolves every
 * field through find. The first id that is not present aborts binding with a NullPointerException
 * naming that resource, so a built binding has no null view fields.
 */
package ru.melvilor.dmbonus.cartchooserecipient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_choose_recipient_common: the recipient list, the edit form with its switches and policy text, the
 * unauthorized block and the buttons of the choose recipient screen.
 */
public final class FragmentChooseRecipientCommonBinding implements ViewBinding {
    /**
     * The view passed to bind, kept to answer getRoot; every other field is a descendant found
     * under it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppBarLayout chooseRecipientAppbarLayout;
    @NonNull
    public final DmToolbarView chooseRecipientToolbar;
    @NonNull
    public final NestedScrollView chooseRecipientScrollView;
    @NonNull
    public final TextView chooseRecipientTitle;
    @NonNull
    public final RecyclerView chooseRecipientRecycle;
    /**
     * Declared as plain View, like the login button and edit inputs fields, so any view class at
     * this id satisfies the lookup.
     */
    @NonNull
    public final View chooseRecipientAnother;
    @NonNull
    public final TextView chooseRecipientUnauthorizedLoginTitle;
    @NonNull
    public final View chooseRecipientUnauthorizedLoginButton;
    @NonNull
    public final TextView chooseRecipientUnauthorizedAnotherMethodTitle;
    @NonNull
    public final View chooseRecipientEditInputs;
    @NonNull
    public final TextFieldItemView chooseRecipientFirstInput;
    @NonNull
    public final TextFieldItemView chooseRecipientSecondInput;
    @NonNull
    public final TextFieldItemView chooseRecipientThirdInput;
    @NonNull
    public final SwitcherItemView chooseRecipientEditSwitchMailing;
    @NonNull
    public final SwitcherItemView chooseRecipientEditSwitchElectronicReceipts;
    @NonNull
    public final ElectronicReceiptsBannerItemView chooseRecipientElectronicReceiptsBanner;
    @NonNull
    public final TextView chooseRecipientEditPersonalDataPolicy;
    @NonNull
    public final MainButtonContainerView chooseRecipientEditButtonContainer;
    @NonNull
    public final ButtonItemView chooseRecipientEditContinue;
    @NonNull
    public final BigProgressErrorView chooseRecipientProgress;

    /**
     * Lookups run in field order, each searching the whole tree under rootView. No field is left
     * unset, because find either returns a view or throws.
     */
    private FragmentChooseRecipientCommonBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        chooseRecipientAppbarLayout = find(rootView, R.id.choose_recipient_appbar_layout);
        chooseRecipientToolbar = find(rootView, R.id.choose_recipient_toolbar);
        chooseRecipientScrollView = find(rootView, R.id.choose_recipient_scroll_view);
        chooseRecipientTitle = find(rootView, R.id.choose_recipient_title);
        chooseRecipientRecycle = find(rootView, R.id.choose_recipient_recycle);
        chooseRecipientAnother = find(rootView, R.id.choose_recipient_another);
        chooseRecipientUnauthorizedLoginTitle = find(rootView, R.id.choose_recipient_unauthorized_login_title);
        chooseRecipientUnauthorizedLoginButton = find(rootView, R.id.choose_recipient_unauthorized_login_button);
        chooseRecipientUnauthorizedAnotherMethodTitle = find(rootView, R.id.choose_recipient_unauthorized_another_method_title);
        chooseRecipientEditInputs = find(rootView, R.id.choose_recipient_edit_inputs);
        chooseRecipientFirstInput = find(rootView, R.id.choose_recipient_first_input);
        chooseRecipientSecondInput = find(rootView, R.id.choose_recipient_second_input);
        chooseRecipientThirdInput = find(rootView, R.id.choose_recipient_third_input);
        chooseRecipientEditSwitchMailing = find(rootView, R.id.choose_recipient_edit_switch_mailing);
        chooseRecipientEditSwitchElectronicReceipts = find(rootView, R.id.choose_recipient_edit_switch_electronic_receipts);
        chooseRecipientElectronicReceiptsBanner = find(rootView, R.id.choose_recipient_electronic_receipts_banner);
        chooseRecipientEditPersonalDataPolicy = find(rootView, R.id.choose_recipient_edit_personal_data_policy);
        chooseRecipientEditButtonContainer = find(rootView, R.id.choose_recipient_edit_button_container);
        chooseRecipientEditContinue = find(rootView, R.id.choose_recipient_edit_continue);
        chooseRecipientProgress = find(rootView, R.id.choose_recipient_progress);
    }

    /**
     * T is inferred from the field being assigned and is erased to View inside this method. A view
     * of another class at the id therefore passes here and fails with ClassCastException at the
     * assignment in the constructor.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form for the message; an id
            // unknown to the resources throws Resources.NotFoundException here instead.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Wraps a view that is already inflated and inflates nothing. A root that is not a FrameLayout
     * fails the cast with ClassCastException before any lookup.
     */
    @NonNull
    public static FragmentChooseRecipientCommonBinding bind(@NonNull View rootView) {
        return new FragmentChooseRecipientCommonBinding((FrameLayout) rootView);
    }
}
