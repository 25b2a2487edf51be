/*
 * Holds a sid and an optional user as VkAskPasswordData and moves them through a Serializer. The
 * sid is written as a string and the user as a parcelable, in that order, and reading follows the
 * same order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkcMigrationPasswordForLoginData(
    @JvmField val sid: String,
    @JvmField val user: VkAskPasswordData.User?
) : VkAskPasswordData() {

    override fun writeToSerializer(s: Serializer) {
        s.writeString(sid)
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkcMigrationPasswordForLoginData> =
            object : Serializer.Creator<VkcMigrationPasswordForLoginData> {
                // The user may be null on both sides, because writeParcelable accepts the nullable
                // user and the read result is cast to the nullable type. Only a null sid makes !!
                // throw.
                override fun createFromSerializer(s: Serializer): VkcMigrationPasswordForLoginData {
                    val s1 = s.readString()
                    return VkcMigrationPasswordForLoginData(
                        s1!!,
                        s.readParcelable(VkAskPasswordData.User::class.java.classLoader) as VkAskPasswordData.User?
                    )
                }

                override fun newArray(i: Int): Array<VkcMigrationPasswordForLoginData?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
