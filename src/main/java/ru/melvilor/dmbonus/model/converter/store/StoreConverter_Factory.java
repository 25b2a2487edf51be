/*
 * Builds StoreConverter objects whose one dependency, a CollectionTimeConverter, comes from a
 * provider fixed at construction.
 */
package ru.melvilor.dmbonus.model.converter.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter;

public final class StoreConverter_Factory implements Factory<StoreConverter> {
  private final Provider<CollectionTimeConverter> collectionTimeConverterProvider;

  public StoreConverter_Factory(Provider<CollectionTimeConverter> collectionTimeConverterProvider) {
    this.collectionTimeConverterProvider = collectionTimeConverterProvider;
  }

  @Override
  public StoreConverter get() {
    // The provider is asked on every get(), so whether stores share one CollectionTimeConverter
    // depends on that provider and not on this factory. Each call still builds a new
    // StoreConverter.
    return newInstance(collectionTimeConverterProvider.get());
  }

  public static StoreConverter_Factory create(
      Provider<CollectionTimeConverter> collectionTimeConverterProvider) {
    return new StoreConverter_Factory(collectionTimeConverterProvider);
  }

  public static StoreConverter newInstance(CollectionTimeConverter collectionTimeConverter) {
    return new StoreConverter(collectionTimeConverter);
  }
}
