/*
 * Smoothly scrolls the toolbar binding's RecyclerView to a position equal to the item count of the
 * fragment's adapter. The count is read when run executes, not when the runnable is created, so
 * items added in between are included. The adapter comes from the fragment's delegated adapter
 * property, looked up with its first KProperty; with five items, smoothScrollToPosition receives
 * 5.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailToolbarBinding;

public final class CancellationScrollRunnable implements Runnable {
    public final OrderDetailToolbarBinding binding;
    public final ReasonOrderCancellationFragment fragment;

    public CancellationScrollRunnable(OrderDetailToolbarBinding binding, ReasonOrderCancellationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        KProperty<Object>[] properties = ReasonOrderCancellationFragment.adapterProperties;
        this.binding.recyclerView.smoothScrollToPosition(((RecyclerAdapter) this.fragment.adapter.getValue(this.fragment, ReasonOrderCancellationFragment.adapterProperties[0])).getItemCount());
    }
}
