/*
 * Exposes the module's provideCollectionTimeConverter() as an injectable Factory. The module
 * instance is captured at construction, and each get() asks the module again and passes the result
 * through a null check before returning it.
 */
package ru.melvilor.dmbonus.model.converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter;

public final class ModelConverterModule_ProvideCollectionTimeConverterFactory implements Factory<CollectionTimeConverter> {
  private final ModelConverterModule module;

  public ModelConverterModule_ProvideCollectionTimeConverterFactory(ModelConverterModule module) {
    this.module = module;
  }

  @Override
  public CollectionTimeConverter get() {
    return provideCollectionTimeConverter(module);
  }

  public static ModelConverterModule_ProvideCollectionTimeConverterFactory create(
      ModelConverterModule module) {
    return new ModelConverterModule_ProvideCollectionTimeConverterFactory(module);
  }

  public static CollectionTimeConverter provideCollectionTimeConverter(ModelConverterModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null converter is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionTimeConverter());
  }
}
