/*
 * Observer callback that pushes each emitted address list into the fragment's recycler adapter.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddressListBinder implements Function1 {
    public final EditUserAddressFragment fragment;
    public AddressListBinder(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object p0) {
        List addresses = (List) p0;
        // A null list is skipped, and the call also does nothing when getAdapter returns null.
        if (addresses != null) {
            RecyclerAdapter adapter = fragment.getAdapter();
            if (adapter != null) adapter.bindState(addresses);
        }
        return Unit.INSTANCE;
    }
}
