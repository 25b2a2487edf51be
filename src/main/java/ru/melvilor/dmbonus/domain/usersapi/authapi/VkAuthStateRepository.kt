/*
 * Holds one writable flag for whether the user is signed in with VK.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

interface VkAuthStateRepository {

    var isAuthorizedInVk: Boolean

}
