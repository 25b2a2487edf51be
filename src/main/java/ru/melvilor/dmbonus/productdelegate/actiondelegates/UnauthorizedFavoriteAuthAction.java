/*
 * Starts the social authorization entry point with the reason "add product to favorite". The
 * reason carries enough product data to describe the favorite. invoke gathers the product id,
 * price, first real variant SAP id by size, sings, SAP id, name and code from the captured model.
 * It adds the SKU id from CartExtKt.delegateUniqueId and the brand and categories from the model's
 * info, plus the captured source, position and origin. All of this is packed into
 * AuthorizationReason.AddProductToFavorite and passed to navAuthorization.openSocialEntry.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.cart.ext.CartExtKt;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;

public final class UnauthorizedFavoriteAuthAction implements Function0 {
    public final FavoritesActionDelegate delegate;
    /**
     * Nullable origin of the product view; only its string value is forwarded.
     */
    public final Analytics.ProductViewFrom from;
    public final ProductDelegateModel model;
    /**
     * Nullable, passed into the reason unchanged.
     */
    public final Integer position;
    /**
     * Stored separately from the model's own product id and forwarded as the reason's source
     * field.
     */
    public final String productIdSource;

    public UnauthorizedFavoriteAuthAction(ProductDelegateModel productDelegateModel, Analytics.ProductViewFrom productViewFrom, String productIdSource, Integer position, FavoritesActionDelegate favoritesActionDelegate) {
        this.model = productDelegateModel;
        this.from = productViewFrom;
        this.productIdSource = productIdSource;
        this.position = position;
        this.delegate = favoritesActionDelegate;
    }

    @Override
    public final Object invoke() {
        String fromValue;
        ProductDelegateModel productDelegateModel = this.model;
        String productId = productDelegateModel.getProductId();
        BigDecimal price = productDelegateModel.getPrice();
        String firstRealVariantSapIdBySize = productDelegateModel.getFirstRealVariantSapIdBySize();
        String sapId = productDelegateModel.getSapId();
        String name = productDelegateModel.getInfo().getName();
        String code = productDelegateModel.getCode();
        // The SKU id comes from delegateUniqueId, not directly from the model, unlike the product
        // id read above.
        String skuId = CartExtKt.delegateUniqueId(productDelegateModel).getSkuId();
        Analytics.ProductViewFrom productViewFrom = this.from;
        // If from is null, fromValue is null, and the next steps turn that into an empty string.
        if (productViewFrom != null) {
            fromValue = productViewFrom.getValue();
        } else {
            fromValue = null;
        }
        String source = productIdSource;
        // A null from, or a from whose value is null, yields an empty string, so the reason never
        // receives a null origin name.
        String fromName = fromValue == null ? "" : fromValue;
        String brandId = productDelegateModel.getInfo().getBrandId();
        List<String> sings = productDelegateModel.getSings();
        List<String> categoriesIds = productDelegateModel.getInfo().getCategoriesIds();
        // The argument order must match the AddProductToFavorite constructor exactly, since
        // several neighbours are Strings and a swap would not fail to compile. The entry-point
        // argument is built with null on both sides of the reason.
        AuthSocialEntryPointArgument authSocialEntryPointArgument = new AuthSocialEntryPointArgument(null, new AuthorizationReason.AddProductToFavorite(productId, price, source, firstRealVariantSapIdBySize, sings, sapId, name, code, skuId, fromName, position, brandId, categoriesIds), null);
        // Navigation happens here, so building the action has no effect until invoke runs.
        this.delegate.navAuthorization.openSocialEntry(authSocialEntryPointArgument);
        return Unit.INSTANCE;
    }
}
