/*
 * Holds the views of the questions_sort_fragment layout: a FrameLayout root, kept both as the root
 * and as questiosSortViewTop, plus one RecyclerView child. inflate builds the layout without
 * attaching, adds it to parent if asked, and then calls bind, which needs only the single child
 * lookup.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class QuestionsSortFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView questionsSortRecycler;

  /**
   * The same object as the root, set in bind by casting rootView, so it can never be missing.
   */
  @NonNull
  public final FrameLayout questiosSortViewTop;

  private QuestionsSortFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView questionsSortRecycler, @NonNull FrameLayout questiosSortViewTop) {
    this.rootView = rootView;
    this.questionsSortRecycler = questionsSortRecycler;
    this.questiosSortViewTop = questiosSortViewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.questions_sort_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, a single if replaces the labeled block used for several ids; a
   * missing recycler throws a NullPointerException naming R.id.questions_sort_recycler, and a
   * non-FrameLayout root throws ClassCastException.
   */
  @NonNull
  public static QuestionsSortFragmentBinding bind(@NonNull View rootView) {
    RecyclerView questionsSortRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.questions_sort_recycler);
    if (questionsSortRecycler == null) {
      String missingId = rootView.getResources().getResourceName(R.id.questions_sort_recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout questiosSortViewTop = (FrameLayout) rootView;

    return new QuestionsSortFragmentBinding((FrameLayout) rootView, questionsSortRecycler,
        questiosSortViewTop);
  }
}
