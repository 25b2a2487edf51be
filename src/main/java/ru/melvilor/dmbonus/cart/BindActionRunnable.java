/*
 * Runnable that passes one stored RecyclerAction to the cart fragment's adapter when it runs.
 */
package ru.melvilor.dmbonus.cart;

import com.melvilor.recycli.adapters.RecyclerAction;
import com.melvilor.recycli.adapters.RecyclerAdapter;

public final class BindActionRunnable implements Runnable {
    public final RecyclerAction action;
    public final CartFragment fragment;

    public BindActionRunnable(CartFragment cartFragment, RecyclerAction recyclerAction) {
        this.fragment = cartFragment;
        this.action = recyclerAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerAdapter recyclerAdapter = this.fragment.adapter;
        // The adapter is read when run, not at construction, and the action is dropped if the
        // adapter is null at that moment.
        if (recyclerAdapter != null) {
            recyclerAdapter.bindAction(this.action);
        }
    }
}
