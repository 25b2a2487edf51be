/*
 * Binds a segmented control layout with a first and second title, a first and second caption, a
 * tap area for each side, a moved indicator and a guideline. bind looks up all eight children
 * below the given view in one fixed order and throws a NullPointerException naming the first
 * absent id. Otherwise it passes them to the private constructor, so a returned binding never has
 * a null field. inflate adds the layout to a caller's parent and binds that parent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitSegmentedControlViewV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Required by bind even though a Guideline only serves as a positioning reference for other
   * views.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final DmTextView uikitSegmentedControlCaptionFirst;

  @NonNull
  public final DmTextView uikitSegmentedControlCaptionSecond;

  /**
   * The indicator and both tap areas are plain View, so the lookup accepts any view type with
   * their ids.
   */
  @NonNull
  public final View uikitSegmentedControlMovedIndicator;

  @NonNull
  public final View uikitSegmentedControlTapAreaFirst;

  @NonNull
  public final View uikitSegmentedControlTapAreaSecond;

  @NonNull
  public final DmTextView uikitSegmentedControlTitleFirst;

  @NonNull
  public final DmTextView uikitSegmentedControlTitleSecond;

  private UikitSegmentedControlViewV2Binding(@NonNull View rootView, @NonNull Guideline guideline3,
      @NonNull DmTextView uikitSegmentedControlCaptionFirst,
      @NonNull DmTextView uikitSegmentedControlCaptionSecond,
      @NonNull View uikitSegmentedControlMovedIndicator,
      @NonNull View uikitSegmentedControlTapAreaFirst,
      @NonNull View uikitSegmentedControlTapAreaSecond,
      @NonNull DmTextView uikitSegmentedControlTitleFirst,
      @NonNull DmTextView uikitSegmentedControlTitleSecond) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.uikitSegmentedControlCaptionFirst = uikitSegmentedControlCaptionFirst;
    this.uikitSegmentedControlCaptionSecond = uikitSegmentedControlCaptionSecond;
    this.uikitSegmentedControlMovedIndicator = uikitSegmentedControlMovedIndicator;
    this.uikitSegmentedControlTapAreaFirst = uikitSegmentedControlTapAreaFirst;
    this.uikitSegmentedControlTapAreaSecond = uikitSegmentedControlTapAreaSecond;
    this.uikitSegmentedControlTitleFirst = uikitSegmentedControlTitleFirst;
    this.uikitSegmentedControlTitleSecond = uikitSegmentedControlTitleSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind; via inflate that is the caller's parent.
    return rootView;
  }

  @NonNull
  public static UikitSegmentedControlViewV2Binding bind(@NonNull View view) {
    // Tracks the current lookup's id; a break leaves the labeled block with it unchanged, which is
    // how the code after the block knows what is missing.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(view, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Order matters only for the error: e.g. if both captions are absent, the break happens at
      // the first caption, so only R.id.uikit_segmented_control_caption_first is reported.
      id = R.id.uikit_segmented_control_caption_first;
      DmTextView uikitSegmentedControlCaptionFirst = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlCaptionFirst == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_caption_second;
      DmTextView uikitSegmentedControlCaptionSecond = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlCaptionSecond == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_moved_indicator;
      View uikitSegmentedControlMovedIndicator = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlMovedIndicator == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_tap_area_first;
      View uikitSegmentedControlTapAreaFirst = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlTapAreaFirst == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_tap_area_second;
      View uikitSegmentedControlTapAreaSecond = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlTapAreaSecond == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_title_first;
      DmTextView uikitSegmentedControlTitleFirst = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlTitleFirst == null) {
        break missingId;
      }

      id = R.id.uikit_segmented_control_title_second;
      DmTextView uikitSegmentedControlTitleSecond = ViewBindings.findChildViewById(view, id);
      if (uikitSegmentedControlTitleSecond == null) {
        break missingId;
      }

      return new UikitSegmentedControlViewV2Binding(view, guideline3,
          uikitSegmentedControlCaptionFirst, uikitSegmentedControlCaptionSecond,
          uikitSegmentedControlMovedIndicator, uikitSegmentedControlTapAreaFirst,
          uikitSegmentedControlTapAreaSecond, uikitSegmentedControlTitleFirst,
          uikitSegmentedControlTitleSecond);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitSegmentedControlViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent, which is why parent, not a
    // new view, is what gets bound.
    inflater.inflate(R.layout.uikit_segmented_control_view_v2, parent);
    return bind(parent);
  }
}
