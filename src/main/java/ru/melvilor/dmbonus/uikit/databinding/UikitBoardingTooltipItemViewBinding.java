/*
 * Inflates the boarding tooltip layout into a caller-supplied parent and binds that parent as the
 * root. It exposes the close image, a linear container, a constraint content area, a narrow button
 * and text. The single inflate overload requires a non-null parent. bind then resolves the five
 * children by id in a fixed order and throws, naming the first id it does not find.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitBoardingTooltipItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's own view, either the parent given to inflate or
   * the argument to bind, and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boardingTooltipClose;

  @NonNull
  public final LinearLayout boardingTooltipContainer;

  @NonNull
  public final ConstraintLayout boardingTooltipContent;

  @NonNull
  public final ButtonNarrowItemView boardingTooltipNarrow;

  @NonNull
  public final DmTextView boardingTooltipText;

  private UikitBoardingTooltipItemViewBinding(@NonNull View rootView,
      @NonNull ImageView boardingTooltipClose, @NonNull LinearLayout boardingTooltipContainer,
      @NonNull ConstraintLayout boardingTooltipContent,
      @NonNull ButtonNarrowItemView boardingTooltipNarrow,
      @NonNull DmTextView boardingTooltipText) {
    this.rootView = rootView;
    this.boardingTooltipClose = boardingTooltipClose;
    this.boardingTooltipContainer = boardingTooltipContainer;
    this.boardingTooltipContent = boardingTooltipContent;
    this.boardingTooltipNarrow = boardingTooltipNarrow;
    this.boardingTooltipText = boardingTooltipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitBoardingTooltipItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent, since the inflated views are
    // attached to it and have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so bind searches parent for them.
    inflater.inflate(R.layout.uikit_boarding_tooltip_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitBoardingTooltipItemViewBinding bind(@NonNull View rootView) {
    // id retains the id being looked up when a break occurs, so the error message can name it.
    int id;
    missingId: {
      id = R.id.boarding_tooltip_close;
      ImageView boardingTooltipClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boardingTooltipClose == null) {
        break missingId;
      }

      id = R.id.boarding_tooltip_container;
      LinearLayout boardingTooltipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardingTooltipContainer == null) {
        break missingId;
      }

      id = R.id.boarding_tooltip_content;
      // boarding_tooltip_content must be a ConstraintLayout and boarding_tooltip_container a
      // LinearLayout. A view of another class under either id fails its cast rather than reaching
      // the null check.
      ConstraintLayout boardingTooltipContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardingTooltipContent == null) {
        break missingId;
      }

      id = R.id.boarding_tooltip_narrow;
      ButtonNarrowItemView boardingTooltipNarrow = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
      if (boardingTooltipNarrow == null) {
        break missingId;
      }

      id = R.id.boarding_tooltip_text;
      DmTextView boardingTooltipText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (boardingTooltipText == null) {
        break missingId;
      }

      return new UikitBoardingTooltipItemViewBinding(rootView, boardingTooltipClose,
          boardingTooltipContainer, boardingTooltipContent, boardingTooltipNarrow,
          boardingTooltipText);
    }
    // For example, if close, container and content are found but the narrow button is not, id
    // equals R.id.boarding_tooltip_narrow and the message names it; the text view is then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
