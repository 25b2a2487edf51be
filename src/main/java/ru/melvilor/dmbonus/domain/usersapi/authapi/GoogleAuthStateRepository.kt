/*
 * Holds one writable flag for whether the user is signed in with Google.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

interface GoogleAuthStateRepository {

    var isAuthorizedInGoogle: Boolean

}
