/*
 * Flow collector that shows each emitted List in the fragment's RecyclerView. Every emission
 * builds a new DmPaletteExtra60Property adapter from the list and installs it along with a new
 * LinearLayoutManager. The fragment's binding must be set when a value arrives, or emit throws
 * BindingErrors.BINDING_NOT_SET.
 */
package spay.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListViewUpdater implements FlowCollector {
    public final PartsOrderBnplFragment fragment;

    public ListViewUpdater(PartsOrderBnplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List it = (List) obj;
        PartsOrderBnplFragment partsOrderBnplFragment = this.fragment;
        DmPaletteExtra60Property adapter = new DmPaletteExtra60Property(it);
        ViewBinding binding = partsOrderBnplFragment.binding;
        if (binding == null) {
            throw BindingErrors.BINDING_NOT_SET;
        }
        // The binding is cast to PartsOrderBnplBinding, so a binding of another type throws
        // ClassCastException here.
        RecyclerView recyclerView = ((PartsOrderBnplBinding) binding).recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        return Unit.INSTANCE;
    }
}
