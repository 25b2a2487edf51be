/*
 * Counterpart of BaseActionFirstGetter: each invoke reads productsLazy.second through base.core,
 * so it sees whatever core holds at call time.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.base.action;

import kotlin.jvm.functions.Function0;

public final class BaseActionSecondGetter implements Function0 {
    public final RetailRocketShelfController base;

    public BaseActionSecondGetter(RetailRocketShelfController retailRocketShelfController) {
        this.base = retailRocketShelfController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.base.core.productsLazy.second;
    }
}
