/*
 * Holds the help item's views: three text fields and their dividers, a button, a container, a chip
 * group, a segmented control, title and subtitle texts, two checkboxes and a footer divider. The
 * caller supplies every view already found, and getRoot returns the custom item view.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItemView;

public final class ZooCharityHelpBinding implements ViewBinding {
    @NonNull
    public final ZooCharityHelpItemView root;

    @NonNull
    public final TextFieldItemView firstField;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final TextFieldItemView secondField;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextFieldItemView thirdField;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final ConstraintLayout containerView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final SegmentedControlItemV2View segmentedControl;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final CheckBoxItemView firstCheckBox;

    @NonNull
    public final CheckBoxItemView secondCheckBox;

    @NonNull
    public final View footerDivider;

    /**
     * Several parameters share a type: three TextFieldItemView, four View, two DmTextView and two
     * CheckBoxItemView. A swapped argument still compiles and binds the wrong view, so arguments
     * must follow this exact order.
     */
    public ZooCharityHelpBinding(@NonNull ZooCharityHelpItemView rootView, @NonNull TextFieldItemView firstField, @NonNull View firstDivider, @NonNull ButtonItemView button, @NonNull TextFieldItemView secondField, @NonNull View secondDivider, @NonNull TextFieldItemView thirdField, @NonNull View thirdDivider, @NonNull ConstraintLayout avatarContainer, @NonNull ChipGroup chipGroup, @NonNull SegmentedControlItemV2View segmentedControl, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText, @NonNull CheckBoxItemView firstCheckBox, @NonNull CheckBoxItemView secondCheckBox, @NonNull View footerDivider) {
        this.root = rootView;
        this.firstField = firstField;
        this.firstDivider = firstDivider;
        this.button = button;
        this.secondField = secondField;
        this.secondDivider = secondDivider;
        this.thirdField = thirdField;
        this.thirdDivider = thirdDivider;
        // The avatarContainer argument is stored in the field containerView.
        this.containerView = avatarContainer;
        this.chipGroup = chipGroup;
        this.segmentedControl = segmentedControl;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
