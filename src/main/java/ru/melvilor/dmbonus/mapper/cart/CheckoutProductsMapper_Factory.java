/*
 * Supplies CheckoutProductsMapper objects built from the application, a BasketRepository and a
 * GoodsPreviewMapper. The three Providers are only stored at construction and are first queried
 * inside get(). get() calls them in constructor-argument order and hands the results to
 * newInstance, so each call produces a new mapper.
 */
package ru.melvilor.dmbonus.mapper.cart;

import android.app.Application;

import basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class CheckoutProductsMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	private final Provider<BasketRepository> basketRepositoryProvider;

	private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;

	public CheckoutProductsMapper_Factory(Provider<Application> appProvider, Provider<BasketRepository> basketRepositoryProvider, Provider<GoodsPreviewMapper> goodsPreviewMapperProvider) {
		this.appProvider = appProvider;
		this.basketRepositoryProvider = basketRepositoryProvider;
		this.goodsPreviewMapperProvider = goodsPreviewMapperProvider;
	}

	public static CheckoutProductsMapper_Factory create(Provider<Application> appProvider, Provider<BasketRepository> basketRepositoryProvider, Provider<GoodsPreviewMapper> goodsPreviewMapperProvider) {
		return new CheckoutProductsMapper_Factory(appProvider, basketRepositoryProvider, goodsPreviewMapperProvider);
	}

	public static CheckoutProductsMapper newInstance(Application app, BasketRepository basketRepository, GoodsPreviewMapper goodsPreviewMapper) {
		return new CheckoutProductsMapper(app, basketRepository, goodsPreviewMapper);
	}

	@Override
	public CheckoutProductsMapper get() {
		// This factory does no caching of its own. Whether mappers share one basket repository and
		// one preview mapper depends on what those Providers return.
		return newInstance(appProvider.get(), basketRepositoryProvider.get(), goodsPreviewMapperProvider.get());
	}
}
