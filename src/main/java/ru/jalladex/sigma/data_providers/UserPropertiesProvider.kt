/*
 * Gives the base provider a storage, which grants access to the shared persistent user id.
 */
package ru.jalladex.sigma.data_providers

import ru.jalladex.sigma.LocalStorage
import ru.jalladex.sigma.models.properties.SigmaUserProperties

internal class UserPropertiesProvider(
    override val storage: LocalStorage
) : AbstractDataProvider<SigmaUserProperties>() {

}
