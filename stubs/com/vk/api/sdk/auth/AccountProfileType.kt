// Stand-in for the VK SDK's account profile type (com.vk.api.sdk.auth, not served by any
// registry): the kind of account an authorization targets, with the code parcels store.
package com.vk.api.sdk.auth

enum class AccountProfileType(val code: Int) { NORMAL(0) }
