/*
 * Keeps two ordered lists of string ids, one shared counter and the position of a single ip
 * container, and turns them into a flat list of CompItem rows for a Compose screen. Each row built
 * in updateState carries method references back into this ViewModel, so a tap on a row calls one
 * of the action methods. That method changes the lists, counter or position and then calls
 * updateState, which rebuilds the whole list from scratch and publishes it through data. Every
 * action shown here, and start, ends with that call, which is how the screen picks up the change.
 */
package ru.melvilor.dmbonus.presentation.uidemo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import uicompose.CompItem
import ru.melvilor.dmbonus.presentation.BaseViewModel

class ComposeUiDemoViewModel(
    private val app: Application,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * One counter shared by users, servers and ips alike; every row shows it, so a plus on one
     * user changes the number shown on all rows.
     */
    var total = 0

    override fun start() {
        updateState()
    }

    /**
     * Holds an empty list until start runs; each updateState replaces the value with a new list
     * instead of changing the old one.
     */
    val data = MutableLiveData<List<CompItem>>(listOf())

    /**
     * Holds ids user_0 to user_7, and the users appear on screen in this list's order.
     */
    val usersData = (0..7).map { "user_$it" }.toMutableList()
    fun doPlusUser(user: CompItem.User) {
        total++
        updateState()
    }

    fun doMinusUser(user: CompItem.User) {
        total--
        updateState()
    }

    fun posUpUser(user: CompItem.User) {
        doPosUp(usersData, user.id)
        updateState()
    }

    fun posDownUser(user: CompItem.User) {
        doPosDow(usersData, user.id)
        updateState()
    }

    /**
     * remove drops only the first matching id and does nothing if the id is absent.
     */
    fun deleteUser(user: CompItem.User) {
        usersData.remove(user.id)
        updateState()
    }

    fun insertUser(user: CompItem.User) {
        // If the id is missing, indexOf gives -1, so on a non-empty list the new user goes to the
        // front. The timestamp keeps the new id apart from the seeded ones.
        var index = usersData.indexOf(user.id)
        val newUserName = "user_${System.currentTimeMillis()}"
        if (index == usersData.size - 1) {
            usersData.add(newUserName)
        } else {
            usersData.add(index + 1, newUserName)
        }
        updateState()
    }

    /**
     * Server ids get the same handling as user ids, through the same helpers.
     */
    val serversData = (0..7).map { "server_$it" }.toMutableList()
    fun doPlusServer(server: CompItem.Server) {
        total++
        updateState()
    }

    fun doMinusServer(server: CompItem.Server) {
        total--
        updateState()
    }

    fun posUpServer(server: CompItem.Server) {
        doPosUp(serversData, server.id)
        updateState()
    }

    fun posDownServer(server: CompItem.Server) {
        doPosDow(serversData, server.id)
        updateState()
    }

    fun deleteServer(server: CompItem.Server) {
        serversData.remove(server.id)
        updateState()
    }

    fun insertServer(server: CompItem.Server) {
        val index = serversData.indexOf(server.id)
        val newServerId = "server_${System.currentTimeMillis()}"
        if (index == serversData.size - 1) {
            serversData.add(newServerId)
        } else {
            serversData.add(index + 1, newServerId)
        }
        updateState()
    }

    /**
     * Moves the id one slot earlier by removing it and reinserting it at i - 1; the first element,
     * or an absent id (-1), is left as is.
     */
    private fun doPosUp(dataList: MutableList<String>, id: String) {
        var i = dataList.indexOf(id)
        if (i > 0) {
            dataList.removeAt(i)
            dataList.add(--i, id)
        }
    }

    /**
     * Works like doPosUp in the other direction: for [a, b, c] with b, i is 1, removal leaves [a,
     * c], and reinsertion at 2 gives [a, c, b]. The last element stays put.
     */
    private fun doPosDow(dataList: MutableList<String>, id: String) {
        var i = dataList.indexOf(id)
        if (i < dataList.size - 1) {
            dataList.removeAt(i)
            dataList.add(++i, id)
        }
    }

    fun doPlusIp(ip: CompItem.Ip) {
        total++
        updateState()
    }

    fun doMinusIp(ip: CompItem.Ip) {
        total--
        updateState()
    }

    // Position of the ip container title within the combined list
    var ipContainerPos = 2

    /**
     * The list reads users title, users, servers title, servers, with the ip title and container
     * inserted at ipContainerPos. With the 8 seeded users and the default position 2, the ip title
     * sits at index 2, right after user_0.
     */
    private fun updateState() {
        val newData = mutableListOf<CompItem>()

        val usersTitle = CompItem.TextItemViewState(id = "users_title", string = "Users")
        val users = usersData.map {
            CompItem.User(
                id = it,
                string = "name_$it",
                title = total,
                doPlus = ::doPlusUser,
                doMinus = ::doMinusUser,
                posUp = ::posUpUser,
                posDown = ::posDownUser,
                insert = ::insertUser,
                delete = ::deleteUser
            )
        }
        val serversTitle = CompItem.TextItemViewState(id = "server_title", string = "Servers")
        val servers = serversData.map {
            CompItem.Server(
                id = it,
                string = "Mysql_$it",
                title = total,
                doPlus = ::doPlusServer,
                doMinus = ::doMinusServer,
                posUp = ::posUpServer,
                posDown = ::posDownServer,
                insert = ::insertServer,
                delete = ::deleteServer
            )
        }

        val ipContainerTitle = CompItem.TextItemViewState(id = "ip_container_title", string = "Ip Containers")

        val ipContainer = CompItem.IpContainer(
            id = "ipContainer",
            title = (0..100).map {
                // All 101 ip rows, id_0 to id_100, are rebuilt on every update and each shows the
                // shared total.
                CompItem.Ip(id = "id_$it", string = "ip$it", title = total, doPlus = ::doPlusIp, doMinus = ::doMinusIp)
            },
            subtitle = total,
            posUp = ::posUpIpContainer,
            posDown = ::posDownIpContainer,
            delete = ::deleteIpContainer
        )

        newData.add(usersTitle)
        newData.addAll(users)

        newData.add(serversTitle)
        newData.addAll(servers)

        if (!ipContainerDeleted) {
            // This is an index into the combined list, titles included, and the container goes
            // directly after its title. Deleted users or servers can leave it past the end, so it
            // is capped at the list size.
            ipContainerPos = ipContainerPos.coerceAtMost(newData.size)
            newData.add(ipContainerPos, ipContainerTitle)
            newData.add(ipContainerPos + 1, ipContainer)
        }

        // Setting value must happen on the main thread; it happens once per action, after all
        // changes are in place.
        this.data.value = newData
    }

    /**
     * Once this is set, nothing here clears it, so the container and its title stay out of the
     * list.
     */
    var ipContainerDeleted = false

    fun posUpIpContainer(container: CompItem.IpContainer) {
        // Position 0 puts the container above the users title, and it cannot move any higher.
        if (ipContainerPos > 0) {
            ipContainerPos--
        }
        updateState()
    }

    fun posDownIpContainer(container: CompItem.IpContainer) {
        // This equals the size of the combined list before the container goes in, so the highest
        // position puts it at the very end.
        val topIndex = (usersData.size + serversData.size + 2)
        // For example, 8 users and 8 servers let the position rise to 18 at most.
        val doDeletion = ipContainerPos < topIndex
        if (doDeletion) {
            ipContainerPos++
        }

        updateState()
    }

    fun deleteIpContainer(id: CompItem.IpContainer) {
        ipContainerDeleted = true
        updateState()
    }

}
