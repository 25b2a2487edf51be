/*
 * Holds typed references to the five views of a tooltip layout: arrow and close images, a
 * container view, and description and title texts. inflate adds the layout's contents to the
 * caller's parent, then binds that parent. bind looks the views up in the order arrow, close,
 * container, description, title. The first one missing aborts binding with an exception naming its
 * id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OnboardingTooltipViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View container;

  @NonNull
  public final DmTextView description;

  @NonNull
  public final DmTextView title;

  private OnboardingTooltipViewBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView close, @NonNull View container, @NonNull DmTextView description,
      @NonNull DmTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTooltipViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Views found before a missing one are discarded; no partial binding is ever returned.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      // No cast is needed here, so this lookup can fail only by returning null.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      DmTextView description = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      // The title lookup comes last, so it is reported only when the other four views were all
      // present.
      DmTextView title = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OnboardingTooltipViewBinding(rootView, arrow, close, container, description,
          title);
    }
    // For example, a layout with no close image leaves id at R.id.close, and the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingTooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into an immediate NullPointerException named "parent", before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the contents to parent, which is why bind is called
    // with parent.
    inflater.inflate(R.layout.onboarding_tooltip_view, parent);
    return bind(parent);
  }
}
