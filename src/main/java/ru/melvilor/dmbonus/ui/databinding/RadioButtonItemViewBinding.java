/*
 * Binds a radio-button row inflated directly into a caller's parent, which becomes the binding's
 * root. The binding exposes a MaterialRadioButton and a title text view. bind looks both up by id
 * and throws for the first one absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RadioButtonItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialRadioButton radioButtonCheckbox;

  @NonNull
  public final DmTextView radioButtonTitle;

  private RadioButtonItemViewBinding(@NonNull View rootView,
      @NonNull MaterialRadioButton radioButtonCheckbox, @NonNull DmTextView radioButtonTitle) {
    this.rootView = rootView;
    this.radioButtonCheckbox = radioButtonCheckbox;
    this.radioButtonTitle = radioButtonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime what the annotation only declares; a null parent is rejected before
    // inflation with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to the parent because it is non-null. Repeating the call on one parent adds a
    // second set of views under it.
    inflater.inflate(R.layout.radio_button_item_view, parent);
    // The parent is bound as the root, so lookups search all of its descendants and getRoot yields
    // the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static RadioButtonItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // The checkbox is looked up first. If it is missing, the title is never searched, and the
    // error names radio_button_checkbox.
    missingId: {
      id = R.id.radio_button_checkbox;
      MaterialRadioButton radioButtonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCheckbox == null) {
        break missingId;
      }

      id = R.id.radio_button_title;
      DmTextView radioButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTitle == null) {
        break missingId;
      }

      // The root keeps its plain View type, so no cast can fail here.
      return new RadioButtonItemViewBinding(rootView, radioButtonCheckbox, radioButtonTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
