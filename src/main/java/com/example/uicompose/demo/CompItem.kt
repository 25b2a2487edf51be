/*
 * Defines the item types of a list that can hold titles, users, servers and a container of IP
 * entries, each of which reports an id through provideId. Every subtype writes its own equals,
 * hashCode and toString over all of its constructor values, including the function-typed
 * callbacks. A container holds its Ip entries in a list, so comparing two containers compares
 * their entries one by one through Ip.equals. The callbacks receive the item itself, so whoever
 * builds an item decides what plus, minus, move, insert and delete do with it.
 */
package com.example.uicompose.demo

import ru.melvilor.dmbonus.Identifiable

/**
 * Because the class is sealed, a when over CompItem can cover Title, User, Server, IpContainer and
 * Ip with no else branch.
 */
sealed class CompItem : Identifiable {

    class Title(
        val id: String,
        val text: String
    ) : CompItem() {

        /**
         * Two titles are equal only when both id and text match; a title never equals an item of
         * another subtype, even one with the same id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false
            if (id != other.id) return false
            if (text != other.text) return false
            return true
        }

        /**
         * Each field folds in as 31 times the running value plus the field's hash. For id "a" and
         * text "b" this gives 31 * 97 + 98 = 3105, and larger values wrap around silently in Int
         * arithmetic.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        /**
         * Returns the constructor id unchanged, so ids must differ between items for them to be
         * told apart.
         */
        override fun provideId(): String {
            return id
        }

        override fun toString(): String {
            return "Title(id=$id, text=$text)"
        }


    }

    class User(
        val id: String,
        val name: String,
        val total: Int,
        val doPlus: (User) -> Unit,
        val doMinus: (User) -> Unit,
        val posUp: (User) -> Unit,
        val posDown: (User) -> Unit,
        val insert: (User) -> Unit,
        val delete: (User) -> Unit
    ) : CompItem() {

        /**
         * The six callbacks are compared with their own equals, so a user rebuilt with new
         * function objects may compare unequal even when id, name and total match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (total != other.total) return false
            if (doPlus != other.doPlus) return false
            if (doMinus != other.doMinus) return false
            if (posUp != other.posUp) return false
            if (posDown != other.posDown) return false
            if (insert != other.insert) return false
            if (delete != other.delete) return false
            return true
        }

        /**
         * Matches equals field for field. The total is added as its raw Int value rather than
         * through hashCode.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + total
            result = 31 * result + doPlus.hashCode()
            result = 31 * result + doMinus.hashCode()
            result = 31 * result + posUp.hashCode()
            result = 31 * result + posDown.hashCode()
            result = 31 * result + insert.hashCode()
            result = 31 * result + delete.hashCode()
            return result
        }

        override fun provideId(): String {
            return id
        }

        override fun toString(): String {
            return "User(id=$id, name=$name, total=$total, doPlus=$doPlus, doMinus=$doMinus, posUp=$posUp, posDown=$posDown, insert=$insert, delete=$delete)"
        }


    }

    class Server(
        val id: String,
        val type: String,
        val total: Int,
        val doPlus: (Server) -> Unit,
        val doMinus: (Server) -> Unit,
        val posUp: (Server) -> Unit,
        val posDown: (Server) -> Unit,
        val insert: (Server) -> Unit,
        val delete: (Server) -> Unit
    ) : CompItem() {

        /**
         * Same rules as User.equals: data fields first, then every callback, so a change in any of
         * them makes two servers unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Server) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (total != other.total) return false
            if (doPlus != other.doPlus) return false
            if (doMinus != other.doMinus) return false
            if (posUp != other.posUp) return false
            if (posDown != other.posDown) return false
            if (insert != other.insert) return false
            if (delete != other.delete) return false
            return true
        }

        /**
         * The order of fields here must match the order used in equals' counterpart on User only
         * by convention; what matters is that every field compared in equals is also hashed.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + total
            result = 31 * result + doPlus.hashCode()
            result = 31 * result + doMinus.hashCode()
            result = 31 * result + posUp.hashCode()
            result = 31 * result + posDown.hashCode()
            result = 31 * result + insert.hashCode()
            result = 31 * result + delete.hashCode()
            return result
        }

        override fun provideId(): String {
            return id
        }

        override fun toString(): String {
            return "Server(id=$id, type=$type, total=$total, doPlus=$doPlus, doMinus=$doMinus, posUp=$posUp, posDown=$posDown, insert=$insert, delete=$delete)"
        }


    }

    class IpContainer(
        val packets: List<Ip>,
        val total: Int,
        val posUp: (IpContainer) -> Unit,
        val posDown: (IpContainer) -> Unit,
        val delete: (IpContainer) -> Unit
    ) : CompItem() {

        // Only one container exists, so its id is fixed
        val id: String = "ipContainer"
        /**
         * The id is the same constant for every container, so the comparison really turns on
         * packets, total and the three callbacks. Packets uses List equality, which needs the same
         * size and equal Ip entries in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IpContainer) return false
            if (id != other.id) return false
            if (packets != other.packets) return false
            if (total != other.total) return false
            if (posUp != other.posUp) return false
            if (posDown != other.posDown) return false
            if (delete != other.delete) return false
            return true
        }

        /**
         * The constant id adds the same amount to every container's hash, and packets.hashCode in
         * turn combines each Ip's hashCode.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + packets.hashCode()
            result = 31 * result + total
            result = 31 * result + posUp.hashCode()
            result = 31 * result + posDown.hashCode()
            result = 31 * result + delete.hashCode()
            return result
        }

        override fun provideId(): String {
            return id
        }

        override fun toString(): String {
            return "IpContainer(id=$id, packets=$packets, total=$total, posUp=$posUp, posDown=$posDown, delete=$delete)"
        }


    }

    /**
     * An entry placed inside IpContainer.packets. It has only plus and minus callbacks, with no
     * move, insert or delete of its own.
     */
    class Ip(
        val id: String,
        val ip: String,
        val total: Int,
        val doPlus: (Ip) -> Unit,
        val doMinus: (Ip) -> Unit
    ) : CompItem() {

        /**
         * A change to the address string, the total or either callback makes two entries unequal,
         * which also makes any container holding them unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ip) return false
            if (id != other.id) return false
            if (ip != other.ip) return false
            if (total != other.total) return false
            if (doPlus != other.doPlus) return false
            if (doMinus != other.doMinus) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + ip.hashCode()
            result = 31 * result + total
            result = 31 * result + doPlus.hashCode()
            result = 31 * result + doMinus.hashCode()
            return result
        }

        override fun provideId(): String {
            return id
        }

        override fun toString(): String {
            return "Ip(id=$id, ip=$ip, total=$total, doPlus=$doPlus, doMinus=$doMinus)"
        }


    }

}
