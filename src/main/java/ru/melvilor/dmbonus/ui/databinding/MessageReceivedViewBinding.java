/*
 * Wraps one inflated message_received_view layout, holding the root and a typed reference to each
 * of its 28 required child views so callers can reach them without repeated lookups. Instances
 * come only from bind, either called directly or reached through the two inflate overloads, which
 * inflate the layout and hand its root to bind. bind looks up every child by id in a fixed order.
 * It either builds the binding with all of them or throws, naming the first id it could not find,
 * so a constructed binding never holds a null view. All fields are final and are set once in the
 * private constructor.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so the only construction path is through bind.
 */
public final class MessageReceivedViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the supplied root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child found under the id whose name it mirrors, for example
   * attachedFile from attached_file. bind has null-checked every one, so callers can use them
   * directly.
   */
  @NonNull
  public final RelativeLayout attachedFile;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constQuotedImage;

  @NonNull
  public final View divider;

  @NonNull
  public final DmTextView errorText;

  @NonNull
  public final AppCompatImageView fileImage;

  @NonNull
  public final ConstraintLayout fileImageConst;

  @NonNull
  public final DmTextView fileName;

  @NonNull
  public final LinearLayout fileProperty;

  @NonNull
  public final DmTextView fileSize;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final ProgressBar progressFileUpload;

  @NonNull
  public final LinearLayout quoteBody;

  @NonNull
  public final RelativeLayout quoteMessage;

  @NonNull
  public final DmTextView quoteSenderName;

  @NonNull
  public final DmTextView quoteText;

  @NonNull
  public final ImageView quotedImage;

  /**
   * The three sender name views and senderPhoto have no counterpart in the sent-message binding,
   * so code that handles both layouts cannot treat these fields as shared.
   */
  @NonNull
  public final DmTextView senderName;

  @NonNull
  public final DmTextView senderNameForFile;

  @NonNull
  public final DmTextView senderNameForImage;

  @NonNull
  public final ImageView senderPhoto;

  @NonNull
  public final ProgressBar sendingMsg;

  @NonNull
  public final DmTextView textEdited;

  @NonNull
  public final DmTextView textMessageBody;

  @NonNull
  public final DmTextView textMessageDate;

  @NonNull
  public final DmTextView textMessageTime;

  /**
   * Only assigns; all checking happens in bind before this is reached. Many neighbouring
   * parameters share a type, mostly DmTextView, so two swapped arguments in the call from bind
   * would still compile and silently point fields at the wrong views.
   */
  private MessageReceivedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachedFile, @NonNull ImageView attachedImage,
      @NonNull CardView cardView, @NonNull ConstraintLayout constQuotedImage,
      @NonNull View divider, @NonNull DmTextView errorText, @NonNull AppCompatImageView fileImage,
      @NonNull ConstraintLayout fileImageConst, @NonNull DmTextView fileName,
      @NonNull LinearLayout fileProperty, @NonNull DmTextView fileSize, @NonNull LinearLayout message,
      @NonNull LinearLayout messageBody, @NonNull ProgressBar progressFileUpload,
      @NonNull LinearLayout quoteBody, @NonNull RelativeLayout quoteMessage,
      @NonNull DmTextView quoteSenderName, @NonNull DmTextView quoteText,
      @NonNull ImageView quotedImage, @NonNull DmTextView senderName,
      @NonNull DmTextView senderNameForFile, @NonNull DmTextView senderNameForImage,
      @NonNull ImageView senderPhoto, @NonNull ProgressBar sendingMsg,
      @NonNull DmTextView textEdited, @NonNull DmTextView textMessageBody,
      @NonNull DmTextView textMessageDate, @NonNull DmTextView textMessageTime) {
    this.rootView = rootView;
    this.attachedFile = attachedFile;
    this.attachedImage = attachedImage;
    this.cardView = cardView;
    this.constQuotedImage = constQuotedImage;
    this.divider = divider;
    this.errorText = errorText;
    this.fileImage = fileImage;
    this.fileImageConst = fileImageConst;
    this.fileName = fileName;
    this.fileProperty = fileProperty;
    this.fileSize = fileSize;
    this.message = message;
    this.messageBody = messageBody;
    this.progressFileUpload = progressFileUpload;
    this.quoteBody = quoteBody;
    this.quoteMessage = quoteMessage;
    this.quoteSenderName = quoteSenderName;
    this.quoteText = quoteText;
    this.quotedImage = quotedImage;
    this.senderName = senderName;
    this.senderNameForFile = senderNameForFile;
    this.senderNameForImage = senderNameForImage;
    this.senderPhoto = senderPhoto;
    this.sendingMsg = sendingMsg;
    this.textEdited = textEdited;
    this.textMessageBody = textMessageBody;
    this.textMessageDate = textMessageDate;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MessageReceivedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static MessageReceivedViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent so the inflater returns the layout's own root
    // instead of parent. A non-null parent still supplies the layout params the root is created
    // with.
    View root = inflater.inflate(R.layout.message_received_view, parent, false);
    // Attaching happens here, after inflation, so bind receives the inflated root whether or not
    // it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout. Its root must be a RelativeLayout,
   * and all 28 ids must exist among its descendants.
   */
  @NonNull
  public static MessageReceivedViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path after the labeled block can report
    // which view was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw. Only a run in which all 28 lookups succeed reaches the return
    // inside.
    missingId: {
      id = R.ViewIds.attached_file;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no view carries the id.
      RelativeLayout attachedFile = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing id and checks no later ones. If both attached_file and
      // card_view were absent, the message would name only attached_file.
      if (attachedFile == null) {
        break missingId;
      }

      id = R.ViewIds.attached_image;
      ImageView attachedImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.const_quoted_image;
      ConstraintLayout constQuotedImage = ViewBindings.findChildViewById(rootView, id);
      if (constQuotedImage == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.error_text;
      DmTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.file_image;
      AppCompatImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.ViewIds.file_image_const;
      ConstraintLayout fileImageConst = ViewBindings.findChildViewById(rootView, id);
      if (fileImageConst == null) {
        break missingId;
      }

      id = R.ViewIds.file_name;
      DmTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.ViewIds.file_property;
      LinearLayout fileProperty = ViewBindings.findChildViewById(rootView, id);
      if (fileProperty == null) {
        break missingId;
      }

      id = R.ViewIds.file_size;
      DmTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.ViewIds.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.ViewIds.message_body;
      LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.ViewIds.progress_file_upload;
      ProgressBar progressFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressFileUpload == null) {
        break missingId;
      }

      id = R.ViewIds.quote_body;
      LinearLayout quoteBody = ViewBindings.findChildViewById(rootView, id);
      if (quoteBody == null) {
        break missingId;
      }

      id = R.ViewIds.quote_message;
      RelativeLayout quoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (quoteMessage == null) {
        break missingId;
      }

      id = R.ViewIds.quote_sender_name;
      DmTextView quoteSenderName = ViewBindings.findChildViewById(rootView, id);
      if (quoteSenderName == null) {
        break missingId;
      }

      id = R.ViewIds.quote_text;
      DmTextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.ViewIds.quoted_image;
      ImageView quotedImage = ViewBindings.findChildViewById(rootView, id);
      if (quotedImage == null) {
        break missingId;
      }

      id = R.ViewIds.sender_name;
      DmTextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.ViewIds.sender_name_for_file;
      DmTextView senderNameForFile = ViewBindings.findChildViewById(rootView, id);
      if (senderNameForFile == null) {
        break missingId;
      }

      id = R.ViewIds.sender_name_for_image;
      DmTextView senderNameForImage = ViewBindings.findChildViewById(rootView, id);
      if (senderNameForImage == null) {
        break missingId;
      }

      id = R.ViewIds.sender_photo;
      ImageView senderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (senderPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.sending_msg;
      ProgressBar sendingMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendingMsg == null) {
        break missingId;
      }

      id = R.ViewIds.text_edited;
      DmTextView textEdited = ViewBindings.findChildViewById(rootView, id);
      if (textEdited == null) {
        break missingId;
      }

      id = R.ViewIds.text_message_body;
      DmTextView textMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = R.ViewIds.text_message_date;
      DmTextView textMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (textMessageDate == null) {
        break missingId;
      }

      id = R.ViewIds.text_message_time;
      DmTextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new MessageReceivedViewBinding((RelativeLayout) rootView, attachedFile, attachedImage,
          cardView, constQuotedImage, divider, errorText, fileImage, fileImageConst, fileName,
          fileProperty, fileSize, message, messageBody, progressFileUpload, quoteBody, quoteMessage,
          quoteSenderName, quoteText, quotedImage, senderName, senderNameForFile, senderNameForImage,
          senderPhoto, sendingMsg, textEdited, textMessageBody, textMessageDate, textMessageTime);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because every required view is checked here, a layout lacking any of them fails at bind time
    // rather than later, when the field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
