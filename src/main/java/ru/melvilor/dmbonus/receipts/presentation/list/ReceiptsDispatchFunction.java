/*
 * Packs two no-argument callbacks into one Function0. Kind 0 casts target to ReceiptListViewModel,
 * calls start and returns Unit. Any other kind casts target to ModalHeaderItemView and returns its
 * createCrossDefaultState result.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

/* Shared function class; kind selects which call is made on target. */
public final class ReceiptsDispatchFunction implements Function0 {
    public final int kind;
    public final Object target;

    public ReceiptsDispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ReceiptListViewModel) this.target).start();
                return Unit.INSTANCE;
            // Every kind except 0 lands here. A kind that does not match the target's type throws
            // ClassCastException in invoke.
            default:
                return ModalHeaderItemView.createCrossDefaultState((ModalHeaderItemView) this.target);
        }
    }
}
