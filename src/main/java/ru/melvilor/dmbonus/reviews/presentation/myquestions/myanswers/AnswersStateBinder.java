/*
 * Applies each infinity state emitted for the answers list to the fragment's current adapter, then
 * ends the pull-to-refresh spinner.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers;

import com.melvilor.recycli.adapters.InfinityState;
import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.reviews.databinding.ReviewsListBinding;

/**
 * Binds infinity states to the answers adapter and stops the refresh indicator.
 */
public final class AnswersStateBinder implements Function1<InfinityState, Unit> {

    public final MyAnswersFragment fragment;
    public final ReviewsListBinding binding;

    public AnswersStateBinder(MyAnswersFragment fragment, ReviewsListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Unit invoke(InfinityState state) {
        // A null state changes nothing, so the refresh indicator keeps spinning until a real state
        // arrives.
        if (state != null) {
            RecyclerAdapter adapter = fragment.adapter;
            // Without an adapter the state is dropped, but the refresh indicator below is still
            // stopped.
            if (adapter != null) {
                adapter.bindState(state);
            }
            binding.refreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
