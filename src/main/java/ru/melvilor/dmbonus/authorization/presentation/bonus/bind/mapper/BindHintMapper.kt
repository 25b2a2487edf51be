/*
 * Only keeps a ResourceProvider in a private field and declares nothing else.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BindHintMapper(
        private val resManager : ResourceProvider
) {

}
