/*
 * Binds the document layout, a LinearLayout root with an extension label, an icon and a name
 * label, and exposes each as a public final field. inflate builds the layout from
 * R.layout.document_view and passes the new root to bind. bind looks up each child by ID, casts it
 * to its widget type, and either returns a binding or throws with the first ID it could not find.
 * The fields are set once, so a binding stays tied to one view tree.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DocumentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DmTextView documentExtension;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final DmTextView documentName;

  /**
   * This is not a child lookup: bind passes the same LinearLayout here and as rootView.
   */
  @NonNull
  public final LinearLayout documentTop;

  private DocumentViewBinding(@NonNull LinearLayout rootView, @NonNull DmTextView documentExtension,
      @NonNull ImageView documentIcon, @NonNull DmTextView documentName,
      @NonNull LinearLayout documentTop) {
    this.rootView = rootView;
    this.documentExtension = documentExtension;
    this.documentIcon = documentIcon;
    this.documentName = documentName;
    this.documentTop = documentTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.document_extension;
      DmTextView documentExtension = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (documentExtension == null) {
        break missingId;
      }

      id = R.id.document_icon;
      ImageView documentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_name;
      DmTextView documentName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      // The root is never looked up, so this cast throws ClassCastException when bind gets a view
      // that is not a LinearLayout.
      LinearLayout documentTop = (LinearLayout) rootView;

      return new DocumentViewBinding((LinearLayout) rootView, documentExtension, documentIcon,
          documentName, documentTop);
    }
    // This is reached only through a break, so id still holds the lookup that failed. If the icon
    // is missing, the message ends with the resource name in package:id/document_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // bind gets the document view, and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.document_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
