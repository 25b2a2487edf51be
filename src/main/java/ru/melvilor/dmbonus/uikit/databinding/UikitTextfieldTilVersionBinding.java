/*
 * Gives typed access to the parts of a text field built on TextInputLayout. These are the edit
 * text, the start, end and clear icons, an error text, a progress bar and a view named disable.
 * inflate adds the uikit_textfield_til_version layout to a caller's parent and then binds that
 * parent, so the parent is the root. bind fetches the eight children in a fixed order and
 * constructs the binding only if all are present. Otherwise it throws, naming the first id that
 * could not be found.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextInputEditText;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitTextfieldTilVersionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final View disable;

  @NonNull
  public final DmTextInputEditText editText;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final DmTextView error;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView startIcon;

  private UikitTextfieldTilVersionBinding(@NonNull View rootView, @NonNull ImageView clearIcon,
      @NonNull View disable, @NonNull DmTextInputEditText editText, @NonNull ImageView endIcon,
      @NonNull DmTextView error, @NonNull TextInputLayout inputLayout,
      @NonNull ProgressBar progress, @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.disable = disable;
    this.editText = editText;
    this.endIcon = endIcon;
    this.error = error;
    this.inputLayout = inputLayout;
    this.progress = progress;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitTextfieldTilVersionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent", since the @NonNull
    // annotation is only a hint.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent rather than returned as a separate view, which is why the
    // next line binds parent.
    inflater.inflate(R.layout.uikit_textfield_til_version, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitTextfieldTilVersionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so the code after the
    // block runs only for a missing view.
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.disable;
      // No cast is applied here, so any view type carrying this id is accepted; the other lookups
      // fail with ClassCastException when the view has the wrong class.
      View disable = ViewBindings.findChildViewById(rootView, id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // For example, if clear_icon and disable are found but edit_text is not, id holds
      // R.id.edit_text at the break and the exception message names it.
      DmTextInputEditText editText = (DmTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.error;
      DmTextView error = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new UikitTextfieldTilVersionBinding((View) rootView, clearIcon, disable, editText,
          endIcon, error, inputLayout, progress, startIcon);
    }
    // getResourceName returns the id's full "package:type/entry" name, which makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
