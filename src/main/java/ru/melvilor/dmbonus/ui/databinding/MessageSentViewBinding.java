/*
 * Holds typed references to the root and 25 required child views of the message_sent_view layout.
 * Instances come only from bind, or from the inflate overloads that pass their freshly inflated
 * root into bind. bind resolves each id in declaration order and constructs the binding only after
 * all of them resolve; otherwise it throws, naming the first id not found. The view set matches
 * the received-message binding, except that it has no sender name or sender photo views and adds a
 * tick view, which is looked up last.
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
 * Final class with a private constructor, so every instance passes through the null checks in
 * bind.
 */
public final class MessageSentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its RelativeLayout type relies on the cast in bind succeeding.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Unlike the received layout, the fields here go straight from quotedImage to sendingMsg. Code
   * copied between the two bindings must drop the sender fields.
   */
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
   * Exists only in this binding. It is the last lookup in bind, so a layout missing only this view
   * fails after every other view has been found.
   */
  @NonNull
  public final ImageView tick;

  /**
   * Parameter order must match the single call in bind. Many adjacent parameters share a type, so
   * a reordering there would still compile while binding fields to the wrong views.
   */
  private MessageSentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachedFile, @NonNull ImageView attachedImage,
      @NonNull CardView cardView, @NonNull ConstraintLayout constQuotedImage,
      @NonNull View divider, @NonNull DmTextView errorText, @NonNull AppCompatImageView fileImage,
      @NonNull ConstraintLayout fileImageConst, @NonNull DmTextView fileName,
      @NonNull LinearLayout fileProperty, @NonNull DmTextView fileSize,
      @NonNull LinearLayout message, @NonNull LinearLayout messageBody,
      @NonNull ProgressBar progressFileUpload, @NonNull LinearLayout quoteBody,
      @NonNull RelativeLayout quoteMessage, @NonNull DmTextView quoteSenderName,
      @NonNull DmTextView quoteText, @NonNull ImageView quotedImage, @NonNull ProgressBar sendingMsg,
      @NonNull DmTextView textEdited, @NonNull DmTextView textMessageBody,
      @NonNull DmTextView textMessageDate, @NonNull DmTextView textMessageTime,
      @NonNull ImageView tick) {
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
    this.sendingMsg = sendingMsg;
    this.textEdited = textEdited;
    this.textMessageBody = textMessageBody;
    this.textMessageDate = textMessageDate;
    this.textMessageTime = textMessageTime;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The returned root carries no container
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static MessageSentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView. A non-null parent is also
   * used while inflating, to build the root's layout params.
   */
  @NonNull
  public static MessageSentViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so that root is the layout's top view. With true, the inflater would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.message_sent_view, parent, false);
    // Adds the view only after inflation completes, so the same bind call below serves both the
    // attached and the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from message_sent_view, whether through inflate here or
   * elsewhere. The root itself must be a RelativeLayout.
   */
  @NonNull
  public static MessageSentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the code after this block. The return at the end of the block
    // runs only when all 25 views were found.
    missingId: {
      // id is reassigned before every lookup, so after a break it identifies the lookup that
      // failed.
      id = R.ViewIds.attached_file;
      // The lookup searches descendants of rootView only; a view with this id placed on the root
      // itself would not be found.
      RelativeLayout attachedFile = ViewBindings.findChildViewById(rootView, id);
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

      id = R.ViewIds.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast to RelativeLayout can still fail here with ClassCastException, after all lookups
      // succeeded.
      return new MessageSentViewBinding((RelativeLayout) rootView, attachedFile, attachedImage,
          cardView, constQuotedImage, divider, errorText, fileImage, fileImageConst, fileName,
          fileProperty, fileSize, message, messageBody, progressFileUpload, quoteBody, quoteMessage,
          quoteSenderName, quoteText, quotedImage, sendingMsg, textEdited, textMessageBody,
          textMessageDate, textMessageTime, tick);
    }
    // Runs only after a break. It converts the failed id to its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
