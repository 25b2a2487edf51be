/*
 * Rx action whose run does nothing, for callers that require a completion action.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyCompletableAction implements Action {
    @Override
    public final void run() {
    }
}
