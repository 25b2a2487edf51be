/*
 * Callback that asks the variations delegate's ProductProvider to select the captured Goods by its
 * id, code and parent id, and does nothing when no provider is attached.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;

public final class GoodsSelectAction implements Function0 {
    public final ProductVariationsDelegate this_unsafeInvoke;
    public final Goods $goods;

    public GoodsSelectAction(ProductVariationsDelegate productVariationsDelegate, Goods goods) {
        this.this_unsafeInvoke = productVariationsDelegate;
        this.$goods = goods;
    }

    @Override
    public final Object invoke() {
        // The provider is read when invoke runs rather than at construction, so a provider
        // attached later is still reached.
        ProductProvider productProvider = this.this_unsafeInvoke.productProvider;
        if (productProvider != null) {
            String code = this.$goods.getCode();
            // A null code becomes an empty string, so selectGoods never receives a null code from
            // here, while the parent id is passed through unchanged.
            productProvider.selectGoods(this.$goods.getId(), code == null ? "" : code, this.$goods.getParentId());
        }
        return Unit.INSTANCE;
    }
}
