/*
 * Mutable holder for the child list, where null means nothing is cached.
 */
package ru.melvilor.dmbonus.data.children

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel

class ChildrenCache {

    @JvmField
    var children: List<ChildModel>? = null

}
