/*
 * Builds a fresh CollectionTimeConverter on each call; the module holds no state.
 */
package ru.melvilor.dmbonus.model.converter

import ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter

class ModelConverterModule {

    fun provideCollectionTimeConverter(): CollectionTimeConverter {
        return CollectionTimeConverter()
    }

}
