/*
 * Keeps a mutable scroll position and offset per id, both null until first set.
 */
package ru.melvilor.dmbonus.ui.recyclercontainer

import java.util.HashMap

data class ScrollKeeper(
    var pos: Int? = null,
    var offset: Int? = null
) {

    interface Provider {
        fun scrollKeeperFor(id: String): ScrollKeeper
    }

    class SimpleProvider : Provider {

        private val ids = HashMap<String, ScrollKeeper>()

        /**
         * The first request for an id stores an empty keeper; later calls return that same
         * instance, so its changes persist.
         */
        override fun scrollKeeperFor(id: String): ScrollKeeper = ids.getOrPut(id) { ScrollKeeper() }
    }
}
