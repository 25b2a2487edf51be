/*
 * Each invoke returns a new ProductsMapper.ProductsSpanSizeLookup, so callers never share one
 * instance.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import kotlin.jvm.functions.Function0;

public final class ProductsSpanSizeLookupFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ProductsMapper.ProductsSpanSizeLookup();
    }
}
