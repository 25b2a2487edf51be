/*
 * Binds the select item layout, which has nine required children: a card, a background
 * ConstraintLayout, label, value and error DmTextViews, a leading icon, an arrow and two
 * guidelines. bind finds each one below the given view in a fixed order and throws on the first
 * absent one. inflate adds the layout to a caller's parent and binds that parent, so the parent
 * becomes the root.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final DmTextView error;

  /**
   * Both guidelines are required; a layout lacking either makes bind throw even though they only
   * position other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DmTextView label;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final DmTextView valueText;

  private UikitSelectItemViewBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout backgroundLayout, @NonNull MaterialCardView cardView,
      @NonNull DmTextView error, @NonNull Guideline guideline, @NonNull DmTextView label,
      @NonNull ImageView leadingIcon, @NonNull Guideline topGuideline,
      @NonNull DmTextView valueText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundLayout = backgroundLayout;
    this.cardView = cardView;
    this.error = error;
    this.guideline = guideline;
    this.label = label;
    this.leadingIcon = leadingIcon;
    this.topGuideline = topGuideline;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, not a view this class created.
    return rootView;
  }

  @NonNull
  public static UikitSelectItemViewBinding bind(@NonNull View view) {
    // Holds the id being searched, so the code after the labeled block can name it; e.g. if label
    // and value_text are both absent, the break at label leaves R.id.label and the lookups after
    // it never run.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.background_layout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(view, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.error;
      DmTextView error = ViewBindings.findChildViewById(view, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(view, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label;
      DmTextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(view, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(view, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.value_text;
      DmTextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) {
        break missingId;
      }

      // All nine lookups succeeded; the given view itself is stored as the root.
      return new UikitSelectItemViewBinding(view, arrow, backgroundLayout, cardView, error, guideline,
          label, leadingIcon, topGuideline, valueText);
    }
    // Reached only by a break; the numeric id is turned into a resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, so bind(parent) finds the nine children as its descendants.
    inflater.inflate(R.layout.uikit_select_item_view, parent);
    return bind(parent);
  }
}
