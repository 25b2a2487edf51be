/*
 * Binds the message_info_view layout, whose root LinearLayout also serves as messageBody, to three
 * text views for the message body, date and time. inflate builds the view either detached or added
 * to a parent, and passes the inflated root to bind. bind looks up the three children by ID in
 * order and throws, naming the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class MessageInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind sets it to rootView cast to LinearLayout, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final DmTextView textMessageBody;

  @NonNull
  public final DmTextView textMessageDate;

  @NonNull
  public final DmTextView textMessageTime;

  private MessageInfoViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout messageBody,
      @NonNull DmTextView textMessageBody, @NonNull DmTextView textMessageDate,
      @NonNull DmTextView textMessageTime) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.textMessageBody = textMessageBody;
    this.textMessageDate = textMessageDate;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters. Attachment is done by hand below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.message_info_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with a ClassCastException before
      // any ID is checked.
      LinearLayout messageBody = (LinearLayout) rootView;

      id = ru.melvilor.dmbonus.ui.R.id.text_message_body;
      DmTextView textMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.text_message_date;
      DmTextView textMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (textMessageDate == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.text_message_time;
      DmTextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      // Reached only when all three text views exist. An absent one leaves id holding its ID, and
      // the lines below turn that ID into the error message.
      return new MessageInfoViewBinding((LinearLayout) rootView, messageBody, textMessageBody,
          textMessageDate, textMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
