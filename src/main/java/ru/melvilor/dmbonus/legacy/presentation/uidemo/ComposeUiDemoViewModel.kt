/*
 * Holds ordered user and server name lists plus the position and visibility of an IP section, and
 * rebuilds a flat list of CompItem rows from them, publishing it through items. Each row carries
 * bound references to this model's handlers. The user, server and container handlers change that
 * state and then call build, so the UI receives a newly built list after each such action.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo

import androidx.lifecycle.MutableLiveData
import com.example.uicompose.demo.CompItem
import ru.melvilor.dmbonus.basepresentation.BaseViewModel

class ComposeUiDemoViewModel : BaseViewModel() {

    /**
     * Names double as row ids, so handlers locate a row with indexOf and remove by id; with
     * duplicate names both act on the first match.
     */
    private val usersNames = (0..7).map { "user_$it" }.toMutableList()
    private val serverNames = (0..7).map { "server_$it" }.toMutableList()

    val items = MutableLiveData<List<CompItem>>(emptyList())
    private var counter = initialCounter

    /**
     * Flat-list position of the IP title, with the container right after it; 2 puts it after the
     * users title and the first user.
     */
    private var insertIndex = 2

    /**
     * Only deleteIpContainer sets this, and nothing here resets it, so the section stays hidden
     * from then on.
     */
    private var hideIpContainers = false

    fun build() {
        val itemsList = mutableListOf<CompItem>()

        val lUsersTitle = CompItem.Title("users_title", "Users")
        val lUsers = usersNames.map { name ->
            CompItem.User(
                id = name,
                name = "name_$name",
                amount = counter,
                ::doPlusUser, ::doMinusUser, ::posUpUser, ::posDownUser, ::insertUser, ::deleteUser
            )
        }

        val lServerTitle = CompItem.Title("server_title", "Servers")
        val lServer = serverNames.map { name ->
            CompItem.Server(
                id = name,
                name = "Mysql_$name",
                amount = counter,
                ::doPlusServer, ::doMinusServer, ::posUpServer, ::posDownServer, ::insertServer, ::deleteServer
            )
        }

        val lIpsTitle = CompItem.Title("ip_container_title", "Ip Containers")
        // 101 rows, ids id_0 to id_100, all wrapped in the single IpContainer item rather than
        // added to the flat list.
        val lIps = (0..100).map { i ->
            CompItem.Ip(
                id = "id_$i",
                ip = "ip$i",
                amount = counter,
                ::doPlusIp, ::doMinusIp
            )
        }
        val lIpContainer = CompItem.IpContainer(lIps, counter, ::posUpIpContainer, ::posDownIpContainer, ::deleteIpContainer)

        itemsList += lUsersTitle
        itemsList.addAll(lUsers)
        itemsList += lServerTitle
        itemsList.addAll(lServer)

        if (!hideIpContainers) {
            // The clamp is stored back and keeps add() in range after deletions, e.g. insertIndex
            // 12 with 5 rows becomes 5, so the title goes at 5 and the container at 6.
            insertIndex = insertIndex.coerceAtMost(itemsList.size)
            itemsList.add(insertIndex, lIpsTitle)
            itemsList.add(insertIndex.inc(), lIpContainer)
        }

        items.value = itemsList
    }

    private fun doPlusUser(item: CompItem.User) {
        usersNames.remove(item.id)
        // Moves the user to the top of the list.
        usersNames.add(0, item.id)
        build()
    }
    private fun doMinusUser(item: CompItem.User) {
        usersNames.remove(item.id)
        // Moves the user to the end of the list.
        usersNames.add(item.id)
        build()
    }
    private fun posUpUser(item: CompItem.User) {
        // The position is read before removal, so re-adding at pos-1 swaps with the previous name:
        // [a,b,c] with c gives pos 2, [a,b], then [a,c,b]; the first name stays first.
        val pos = usersNames.indexOf(item.id)
        usersNames.remove(item.id)
        usersNames.add((pos-1).coerceAtLeast(0), item.id)
        build()
    }
    private fun posDownUser(item: CompItem.User) {
        val pos = usersNames.indexOf(item.id)
        usersNames.remove(item.id)
        // Size is taken after removal, so the last name stays last; [a,b,c] with a gives pos 0,
        // [b,c], then [b,a,c].
        usersNames.add((pos+1).coerceAtMost(usersNames.size), item.id)
        build()
    }
    private fun insertUser(item: CompItem.User) {
        val pos = usersNames.indexOf(item.id)
        // Adds a new name right after the clicked one, prefixed with "#", so "user_1" gets
        // "#user_1" below it.
        usersNames.add(pos+1, "#${item.id}")
        build()
    }
    private fun deleteUser(item: CompItem.User) {
        usersNames.remove(item.id)
        build()
    }

    /**
     * The server handlers repeat the user handlers on serverNames.
     */
    private fun doPlusServer(item: CompItem.Server) {
        serverNames.remove(item.id)
        serverNames.add(0, item.id)
        build()
    }
    private fun doMinusServer(item: CompItem.Server) {
        serverNames.remove(item.id)
        serverNames.add(item.id)
        build()
    }
    private fun posUpServer(item: CompItem.Server) {
        val pos = serverNames.indexOf(item.id)
        serverNames.remove(item.id)
        serverNames.add((pos-1).coerceAtLeast(0), item.id)
        build()
    }
    private fun posDownServer(item: CompItem.Server) {
        val pos = serverNames.indexOf(item.id)
        serverNames.remove(item.id)
        serverNames.add((pos+1).coerceAtMost(serverNames.size), item.id)
        build()
    }
    private fun insertServer(item: CompItem.Server) {
        val pos = serverNames.indexOf(item.id)
        serverNames.add(pos+1, "#${item.id}")
        build()
    }
    private fun deleteServer(item: CompItem.Server) {
        serverNames.remove(item.id)
        build()
    }

    private fun doPlusIp(item: CompItem.Ip) {

    }
    private fun doMinusIp(item: CompItem.Ip) {

    }
    private fun posUpIpContainer(item: CompItem.IpContainer) {
        // Stops at 0, which places the section above the users title.
        if (insertIndex > 0) insertIndex--
        build()
    }
    private fun posDownIpContainer(item: CompItem.IpContainer) {
        // two title items plus all users and servers
        if (insertIndex < usersNames.size + serverNames.size + 2) insertIndex++
        build()
    }
    private fun deleteIpContainer(item: CompItem.IpContainer) {
        hideIpContainers = true
        build()
    }

    override fun start() {
        // Rebuilds from the current state, so the existing order and section position are
        // published again.
        build()
    }

    companion object {
        private const val initialCounter = 0
    }
}
