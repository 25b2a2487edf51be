/*
 * Internal class that keeps a private MetaProvider and a private ProfileProvider, both received
 * through its constructor.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.MetaProvider
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.ProfileProvider

internal class MetaProfileBuilder(
    private val metaProvider: MetaProvider,
    private val profileProvider: ProfileProvider,
)
