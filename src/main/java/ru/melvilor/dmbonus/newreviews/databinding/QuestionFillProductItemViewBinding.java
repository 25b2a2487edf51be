/*
 * Wraps the views of the question_fill_product_item_view layout in one holder of typed, non-null
 * references. inflate adds the layout's views straight into a caller-supplied parent and then
 * passes that parent to bind. bind looks up thirteen child views by id in a fixed order and stops
 * at the first one it cannot find. Callers read the public final fields after a successful bind,
 * and nothing here reassigns them, so the holder stays tied to the views found at bind time.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the root plus thirteen child views, each final and set once by the private constructor, so
 * instances come only from bind or inflate.
 */
public final class QuestionFillProductItemViewBinding implements ViewBinding {
  /**
   * Whatever view was given to bind; after inflate it is the caller's parent group, so getRoot
   * returns that parent rather than a view built from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up as a plain View with no cast, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View draggerDelimetr;

  @NonNull
  public final ConstraintLayout questionFillProductClProduct;

  @NonNull
  public final DmTextView questionFillProductItemViewAuthorName;

  @NonNull
  public final ReviewReactionItemView questionFillProductItemViewDislikeContainer;

  /**
   * bind only finds and casts this list, so setting its adapter and layout manager is left to
   * whoever uses the holder.
   */
  @NonNull
  public final RecyclerView questionFillProductItemViewImages;

  /**
   * Shares the ReviewReactionItemView type with the dislike container; the two are told apart only
   * by their ids in bind.
   */
  @NonNull
  public final ReviewReactionItemView questionFillProductItemViewLikeContainer;

  @NonNull
  public final DmTextView questionFillProductItemViewPublishedTime;

  @NonNull
  public final DmTextView questionFillProductItemViewText;

  @NonNull
  public final DmTextView questionFillProductItemViewTextDescription;

  @NonNull
  public final DmTextView questionFillProductItemViewTitle;

  @NonNull
  public final ImageView questionFillProductIv;

  /**
   * The create and subscribe buttons share the ButtonItemView type, and bind checks each id on its
   * own, so either one missing fails the whole bind.
   */
  @NonNull
  public final ButtonItemView questionProductItemViewBtnCreate;

  @NonNull
  public final ButtonItemView questionProductItemViewBtnSubscribe;

  private QuestionFillProductItemViewBinding(@NonNull View rootView, @NonNull View draggerDelimetr,
      @NonNull ConstraintLayout questionFillProductClProduct,
      @NonNull DmTextView questionFillProductItemViewAuthorName,
      @NonNull ReviewReactionItemView questionFillProductItemViewDislikeContainer,
      @NonNull RecyclerView questionFillProductItemViewImages,
      @NonNull ReviewReactionItemView questionFillProductItemViewLikeContainer,
      @NonNull DmTextView questionFillProductItemViewPublishedTime,
      @NonNull DmTextView questionFillProductItemViewText,
      @NonNull DmTextView questionFillProductItemViewTextDescription,
      @NonNull DmTextView questionFillProductItemViewTitle, @NonNull ImageView questionFillProductIv,
      @NonNull ButtonItemView questionProductItemViewBtnCreate,
      @NonNull ButtonItemView questionProductItemViewBtnSubscribe) {
    this.rootView = rootView;
    this.draggerDelimetr = draggerDelimetr;
    this.questionFillProductClProduct = questionFillProductClProduct;
    this.questionFillProductItemViewAuthorName = questionFillProductItemViewAuthorName;
    this.questionFillProductItemViewDislikeContainer = questionFillProductItemViewDislikeContainer;
    this.questionFillProductItemViewImages = questionFillProductItemViewImages;
    this.questionFillProductItemViewLikeContainer = questionFillProductItemViewLikeContainer;
    this.questionFillProductItemViewPublishedTime = questionFillProductItemViewPublishedTime;
    this.questionFillProductItemViewText = questionFillProductItemViewText;
    this.questionFillProductItemViewTextDescription = questionFillProductItemViewTextDescription;
    this.questionFillProductItemViewTitle = questionFillProductItemViewTitle;
    this.questionFillProductIv = questionFillProductIv;
    this.questionProductItemViewBtnCreate = questionProductItemViewBtnCreate;
    this.questionProductItemViewBtnSubscribe = questionProductItemViewBtnSubscribe;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root; for inflate-made instances that
   * is the parent passed in, together with any children it already had.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks each child up under rootView in declaration order, overwriting the shared id variable
   * before each lookup, so when a lookup returns null the break leaves id holding exactly that
   * missing view's id for the error below.
   */
  @NonNull
  public static QuestionFillProductItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: any break skips the return and falls through to the
    // throw, while reaching the end of the block returns the binding.
    missingId: {
      id = R.id.dragger_delimetr;
      View draggerDelimetr = ViewBindings.findChildViewById(rootView, id);
      if (draggerDelimetr == null) {
        break missingId;
      }

      // From here on each result is cast, so a view of the wrong class under an id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.question_fill_product_cl_product;
      ConstraintLayout questionFillProductClProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductClProduct == null) {
        break missingId;
      }

      // Example: if the layout lacks the author name view, the first two lookups succeed, id
      // becomes R.id.question_fill_product_item_view_author_name, the lookup returns null, and the
      // break skips the remaining ten checks.
      id = R.id.question_fill_product_item_view_author_name;
      DmTextView questionFillProductItemViewAuthorName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewAuthorName == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_dislike_container;
      ReviewReactionItemView questionFillProductItemViewDislikeContainer = (ReviewReactionItemView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewDislikeContainer == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_images;
      RecyclerView questionFillProductItemViewImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewImages == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_like_container;
      ReviewReactionItemView questionFillProductItemViewLikeContainer = (ReviewReactionItemView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewLikeContainer == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_published_time;
      DmTextView questionFillProductItemViewPublishedTime = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewPublishedTime == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_text;
      DmTextView questionFillProductItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewText == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_text_description;
      DmTextView questionFillProductItemViewTextDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewTextDescription == null) {
        break missingId;
      }

      id = R.id.question_fill_product_item_view_title;
      DmTextView questionFillProductItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductItemViewTitle == null) {
        break missingId;
      }

      id = R.id.question_fill_product_iv;
      ImageView questionFillProductIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionFillProductIv == null) {
        break missingId;
      }

      id = R.id.question_product_item_view_btn_create;
      ButtonItemView questionProductItemViewBtnCreate = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (questionProductItemViewBtnCreate == null) {
        break missingId;
      }

      id = R.id.question_product_item_view_btn_subscribe;
      ButtonItemView questionProductItemViewBtnSubscribe = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (questionProductItemViewBtnSubscribe == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the arguments follow the constructor's
      // parameter order, and several neighbours share a type, so reordering them would still
      // compile but store views in the wrong fields.
      return new QuestionFillProductItemViewBinding(rootView, draggerDelimetr,
          questionFillProductClProduct, questionFillProductItemViewAuthorName,
          questionFillProductItemViewDislikeContainer, questionFillProductItemViewImages,
          questionFillProductItemViewLikeContainer, questionFillProductItemViewPublishedTime,
          questionFillProductItemViewText, questionFillProductItemViewTextDescription,
          questionFillProductItemViewTitle, questionFillProductIv, questionProductItemViewBtnCreate,
          questionProductItemViewBtnSubscribe);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // missing view; every missing required view ends in this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout as children of parent and binds parent itself, so the holder's root is the
   * parent; there is no attach flag because the two-argument inflate always attaches when given a
   * non-null parent.
   */
  @NonNull
  public static QuestionFillProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is not enforced at run time; without it a null parent would
    // reach inflate and bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null parent the new views are added to parent, and
    // bind then finds them by searching parent.
    inflater.inflate(R.layout.question_fill_product_item_view, parent);
    return QuestionFillProductItemViewBinding.bind(parent);
  }
}
