/*
 * Kotlin zero-argument factory that returns a new, empty RecyclerAdapter on every invoke, sharing
 * nothing between calls.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class ReturnConditionsAdapterFactory implements Function0<RecyclerAdapter> {
    @Override
    public final RecyclerAdapter invoke() {
        return new RecyclerAdapter();
    }
}
