/*
 * Flow collector for a BnplOrderFragment that turns each emitted list into a new
 * DmPaletteExtra60Property adapter and installs it on the fragment's recycler view. A vertical
 * LinearLayoutManager comes from the same view's context.
 */
package spay.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements FlowCollector<List> {
    public final BnplOrderFragment fragment;

    public FlowCollectorAdapter(BnplOrderFragment bnplOrderFragment) {
        this.fragment = bnplOrderFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(List list, Continuation continuation) {
        List items = list;
        BaseViewModelFragment baseViewModelFragment = this.fragment;
        baseViewModelFragment.getClass();
        // A fresh adapter and layout manager are created on every emission, so the recycler view
        // always shows exactly the latest list.
        DmPaletteExtra60Property dmPaletteExtra60Property = new DmPaletteExtra60Property(items);
        androidx.viewbinding.ViewBinding binding = baseViewModelFragment.binding;
        // The binding is null outside the fragment's view lifetime. An emission then throws
        // BindingErrors.NULL_BINDING instead of touching the views.
        if (binding != null) {
            RecyclerView recyclerView = ((BnplOrderBinding) binding).recyclerView;
            recyclerView.setAdapter(dmPaletteExtra60Property);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            return Unit.INSTANCE;
        }
        throw BindingErrors.NULL_BINDING;
    }
}
