/*
 * Binds the birthday sheet's root layout and six child views by id into final fields. bind looks
 * up the children one at a time in a fixed order and stops at the first one that is absent, so the
 * exception names that id. The public constructor stores whatever views it is given and checks
 * none of their ids.
 */
package ru.melvilor.dmbonus.cabinet.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the birthday bottom sheet (dialog_cabinet_birthday); getRoot returns its LinearLayout.
 */
public final class CabinetBirthdayBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ButtonItemView birthdayCabinetChangedBtn;
    @NonNull
    public final ConstraintLayout birthdayCabinetChangedContainer;
    @NonNull
    public final HeaderForDialogItemView birthdayCabinetHeader;
    @NonNull
    public final ButtonItemView birthdayCabinetItsClearBtn;
    @NonNull
    public final ButtonItemView birthdayCabinetSaveBtn;
    @NonNull
    public final DmTextItemView birthdayCabinetSubtitle;

    /**
     * Arguments follow the field order. Three of them are ButtonItemViews, so two of them swapped
     * would still compile.
     */
    public CabinetBirthdayBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView birthdayCabinetChangedBtn,
                                             @NonNull ConstraintLayout birthdayCabinetChangedContainer,
                                             @NonNull HeaderForDialogItemView birthdayCabinetHeader,
                                             @NonNull ButtonItemView birthdayCabinetItsClearBtn,
                                             @NonNull ButtonItemView birthdayCabinetSaveBtn,
                                             @NonNull DmTextItemView birthdayCabinetSubtitle) {
        this.rootView = rootView;
        this.birthdayCabinetChangedBtn = birthdayCabinetChangedBtn;
        this.birthdayCabinetChangedContainer = birthdayCabinetChangedContainer;
        this.birthdayCabinetHeader = birthdayCabinetHeader;
        this.birthdayCabinetItsClearBtn = birthdayCabinetItsClearBtn;
        this.birthdayCabinetSaveBtn = birthdayCabinetSaveBtn;
        this.birthdayCabinetSubtitle = birthdayCabinetSubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout. The cast on success throws ClassCastException otherwise,
     * but only after all six children have been found.
     */
    @NonNull
    public static CabinetBirthdayBottomSheetBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails, the throw at the end reports the
        // id that was missing, not the first one tried.
        int id = R.id.birthday_cabinet_changed_btn;
        // findChildViewById searches the views under rootView, not rootView itself, and gives null
        // when none has the id.
        ButtonItemView changedBtn = ViewBindings.findChildViewById(rootView, id);
        if (changedBtn != null) {
            id = R.id.birthday_cabinet_changed_container;
            ConstraintLayout changedContainer = ViewBindings.findChildViewById(rootView, id);
            if (changedContainer != null) {
                id = R.id.birthday_cabinet_header;
                HeaderForDialogItemView header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.birthday_cabinet_its_clear_btn;
                    ButtonItemView itsClearBtn = ViewBindings.findChildViewById(rootView, id);
                    if (itsClearBtn != null) {
                        id = R.id.birthday_cabinet_save_btn;
                        ButtonItemView saveBtn = ViewBindings.findChildViewById(rootView, id);
                        if (saveBtn != null) {
                            id = R.id.birthday_cabinet_subtitle;
                            DmTextItemView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                // This is reached only when every lookup succeeded. For example, a
                                // layout without the save button falls through to the throw with
                                // id still holding birthday_cabinet_save_btn.
                                return new CabinetBirthdayBottomSheetBinding((LinearLayout) rootView, changedBtn, changedContainer, header, itsClearBtn, saveBtn, subtitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name, so with only the
        // subtitle absent the message ends in id/birthday_cabinet_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
