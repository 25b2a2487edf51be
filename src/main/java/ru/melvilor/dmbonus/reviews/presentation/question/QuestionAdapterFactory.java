/*
 * Supplies the question screen's list adapter on demand.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading;

public final class QuestionAdapterFactory implements Function0<RecyclerAdapter> {
    public final ReviewQuestionFragment $this_attached;

    public QuestionAdapterFactory(ReviewQuestionFragment reviewQuestionFragment) {
        this.$this_attached = reviewQuestionFragment;
    }

    @Override
    public final RecyclerAdapter invoke() {
        RecyclerAdapter adapter = new RecyclerAdapter();
        // The fragment's view model is obtained at invoke time and serves as the infinite-scroll
        // callback. A bottom loading item is added so the end of the list can show progress.
        adapter.setInfinityCallbacks(this.$this_attached.getViewModel());
        adapter.setBottomLoading(new SimpleBottomLoading());
        return adapter;
    }
}
