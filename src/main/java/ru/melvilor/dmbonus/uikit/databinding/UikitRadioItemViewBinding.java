/*
 * Binds the nineteen children of the uikit_radio_item_view layout to typed final fields: buttons,
 * containers, text views, icons, two radio buttons, a divider and a ConstraintLayout barrier.
 * inflate attaches the layout to a parent and calls bind on that parent. bind resolves each id in
 * the listed order, casting to the declared class. It then either passes all nineteen views to the
 * private constructor or throws for the first id it cannot find. The binding keeps no other state,
 * and getRoot returns the view bind was given.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitRadioItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ButtonIconItemView buttonIconRight;
    @NonNull
    public final ButtonNarrowItemView buttonNarrowCaption;
    @NonNull
    public final ButtonNarrowItemView buttonNarrowRight;
    @NonNull
    public final FrameLayout radioBoxLeftContainer;
    @NonNull
    public final FrameLayout radioBoxRightContainer;
    @NonNull
    public final FlexboxLayout radioItemCaptionContainer;
    @NonNull
    public final LinearLayout radioItemTextContainer;
    @NonNull
    public final DmTextView radioItemTitle;
    @NonNull
    public final ImageView radioItemTrailingIcon;
    @NonNull
    public final DmTextView uikitRadioItemCaption;
    @NonNull
    public final DmTextView uikitRadioItemDescription;
    @NonNull
    public final ImageView uikitRadioItemDisable;
    @NonNull
    public final View uikitRadioItemDivider;
    @NonNull
    public final DmTextView uikitRadioItemHint;
    @NonNull
    public final AppCompatImageView uikitRadioItemHintIcon;
    @NonNull
    public final ImageView uikitRadioItemLeadingIcon;
    @NonNull
    public final MaterialRadioButton uikitRadioItemPinLeft;
    @NonNull
    public final MaterialRadioButton uikitRadioItemPinRight;
    @NonNull
    public final Barrier uikitRadioItemUikitRadioItemBarrier;

    /**
     * Private so a binding exists only once every child is found. Arguments are positional. The
     * pairs buttonNarrowCaption/buttonNarrowRight, radioBoxLeftContainer/radioBoxRightContainer
     * and uikitRadioItemPinLeft/uikitRadioItemPinRight each share a type, so swapping the members
     * of a pair compiles yet wires the wrong view.
     */
    private UikitRadioItemViewBinding(@NonNull View rootView, @NonNull ButtonIconItemView buttonIconRight,
            @NonNull ButtonNarrowItemView buttonNarrowCaption,
            @NonNull ButtonNarrowItemView buttonNarrowRight,
            @NonNull FrameLayout radioBoxLeftContainer, @NonNull FrameLayout radioBoxRightContainer,
            @NonNull FlexboxLayout radioItemCaptionContainer,
            @NonNull LinearLayout radioItemTextContainer, @NonNull DmTextView radioItemTitle,
            @NonNull ImageView radioItemTrailingIcon, @NonNull DmTextView uikitRadioItemCaption,
            @NonNull DmTextView uikitRadioItemDescription, @NonNull ImageView uikitRadioItemDisable,
            @NonNull View uikitRadioItemDivider, @NonNull DmTextView uikitRadioItemHint,
            @NonNull AppCompatImageView uikitRadioItemHintIcon,
            @NonNull ImageView uikitRadioItemLeadingIcon,
            @NonNull MaterialRadioButton uikitRadioItemPinLeft,
            @NonNull MaterialRadioButton uikitRadioItemPinRight,
            @NonNull Barrier uikitRadioItemUikitRadioItemBarrier) {
        this.rootView = rootView;
        this.buttonIconRight = buttonIconRight;
        this.buttonNarrowCaption = buttonNarrowCaption;
        this.buttonNarrowRight = buttonNarrowRight;
        this.radioBoxLeftContainer = radioBoxLeftContainer;
        this.radioBoxRightContainer = radioBoxRightContainer;
        this.radioItemCaptionContainer = radioItemCaptionContainer;
        this.radioItemTextContainer = radioItemTextContainer;
        this.radioItemTitle = radioItemTitle;
        this.radioItemTrailingIcon = radioItemTrailingIcon;
        this.uikitRadioItemCaption = uikitRadioItemCaption;
        this.uikitRadioItemDescription = uikitRadioItemDescription;
        this.uikitRadioItemDisable = uikitRadioItemDisable;
        this.uikitRadioItemDivider = uikitRadioItemDivider;
        this.uikitRadioItemHint = uikitRadioItemHint;
        this.uikitRadioItemHintIcon = uikitRadioItemHintIcon;
        this.uikitRadioItemLeadingIcon = uikitRadioItemLeadingIcon;
        this.uikitRadioItemPinLeft = uikitRadioItemPinLeft;
        this.uikitRadioItemPinRight = uikitRadioItemPinRight;
        this.uikitRadioItemUikitRadioItemBarrier = uikitRadioItemUikitRadioItemBarrier;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitRadioItemViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        // The labeled block lets every failed lookup jump straight to the single throw below
        // instead of repeating it nineteen times.
        missingId: {
            id = R.id.button_icon_right;
            // Each cast fails with ClassCastException, not the missing-view exception, when a view
            // with the id exists but has another class.
            ButtonIconItemView buttonIconRight = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
            if (buttonIconRight == null) {
                break missingId;
            }

            id = R.id.button_narrow_caption;
            ButtonNarrowItemView buttonNarrowCaption = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNarrowCaption == null) {
                break missingId;
            }

            id = R.id.button_narrow_right;
            ButtonNarrowItemView buttonNarrowRight = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNarrowRight == null) {
                break missingId;
            }

            id = R.id.radio_box_left_container;
            // Both containers are cast to FrameLayout, so the layout must keep them as FrameLayout
            // or a subclass for bind to succeed.
            FrameLayout radioBoxLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioBoxLeftContainer == null) {
                break missingId;
            }

            id = R.id.radio_box_right_container;
            FrameLayout radioBoxRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioBoxRightContainer == null) {
                break missingId;
            }

            id = R.id.radio_item_caption_container;
            // FlexboxLayout comes from the Google flexbox library; a LinearLayout or other group
            // carrying this id would fail the cast.
            FlexboxLayout radioItemCaptionContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioItemCaptionContainer == null) {
                break missingId;
            }

            id = R.id.radio_item_text_container;
            LinearLayout radioItemTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioItemTextContainer == null) {
                break missingId;
            }

            id = R.id.radio_item_title;
            DmTextView radioItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (radioItemTitle == null) {
                break missingId;
            }

            id = R.id.radio_item_trailing_icon;
            ImageView radioItemTrailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (radioItemTrailingIcon == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_caption;
            // This and the other three DmTextView lookups check only the class, so two text views
            // that exchanged ids would still bind without error.
            DmTextView uikitRadioItemCaption = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemCaption == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_description;
            DmTextView uikitRadioItemDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemDescription == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_disable;
            ImageView uikitRadioItemDisable = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemDisable == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_divider;
            // The divider is kept as a plain View without a cast, so any view class with this id
            // satisfies bind.
            View uikitRadioItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemDivider == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_hint;
            DmTextView uikitRadioItemHint = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemHint == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_hint_icon;
            // This view is cast to AppCompatImageView while the other icons only need ImageView,
            // so replacing it with a plain ImageView would make bind throw.
            AppCompatImageView uikitRadioItemHintIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemHintIcon == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_leading_icon;
            ImageView uikitRadioItemLeadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemLeadingIcon == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_pin_left;
            // Both pins must be MaterialRadioButton instances; nothing in this class links their
            // checked states.
            MaterialRadioButton uikitRadioItemPinLeft = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemPinLeft == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_pin_right;
            MaterialRadioButton uikitRadioItemPinRight = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemPinRight == null) {
                break missingId;
            }

            id = R.id.uikit_radio_item_uikit_radio_item_barrier;
            // The barrier is the last lookup, so when several ids are absent the error names an
            // earlier one; the order of these blocks decides which id is reported.
            Barrier uikitRadioItemUikitRadioItemBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioItemUikitRadioItemBarrier == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null, so every @NonNull field is
            // set.
            return new UikitRadioItemViewBinding(rootView, buttonIconRight, buttonNarrowCaption,
                    buttonNarrowRight, radioBoxLeftContainer, radioBoxRightContainer, radioItemCaptionContainer, radioItemTextContainer, radioItemTitle, radioItemTrailingIcon, uikitRadioItemCaption, uikitRadioItemDescription, uikitRadioItemDisable, uikitRadioItemDivider, uikitRadioItemHint, uikitRadioItemHintIcon, uikitRadioItemLeadingIcon, uikitRadioItemPinLeft, uikitRadioItemPinRight, uikitRadioItemUikitRadioItemBarrier);
        }
        // id still holds the failing lookup. For example, if button_icon_right is present and
        // button_narrow_caption is absent, the message names button_narrow_caption even if later
        // ids are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitRadioItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A run-time check, because @NonNull is not enforced; without it a null parent would reach
        // the inflater.
        if (parent == null) throw new NullPointerException("parent");
        // The non-null root makes inflate attach the layout's views to parent, so bind searches
        // parent rather than a separate inflated root.
        inflater.inflate(R.layout.uikit_radio_item_view, parent);
        return bind(parent);
    }
}
