/*
 * Launches a phone-contact picker and reads the chosen entry's display name and number through the
 * ContentResolver, returning null when the picker is cancelled or the entry can't be read.
 * createIntent stores the Context that parseResult needs for the query, and its input Intent is
 * ignored. The stored Context is cleared only after an OK result with an Intent, so each parse
 * needs an earlier createIntent on this instance.
 */
package ru.melvilor.dmbonus.navigation.common.activitycontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract
import ru.melvilor.dmbonus.navigation.common.api.model.contact.ContactData

internal class PickContactContract : ActivityResultContract<Intent, ContactData?>() {

    /**
     * Held between createIntent and parseResult; while it is null, parseResult returns null.
     */
    private var context: Context? = null

    override fun createIntent(context: Context, input: Intent): Intent {
        this.context = context
        return Intent(Intent.ACTION_PICK)
            .setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContactData? {
        var contactData: ContactData? = null
        if (intent != null && resultCode == Activity.RESULT_OK) {
            context?.let { context ->
                var cursor: Cursor? = null
                try {
                    intent.data?.let { uri ->
                        cursor = context.contentResolver.query(uri, null, null, null, null)
                        if (cursor?.moveToFirst() == true) {
                            val name =
                                cursor?.getString(cursor!!.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            var number =
                                cursor?.getString(cursor!!.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            // Keeps digits only, so "+7 (900) 123-45" becomes "790012345". A null
                            // number throws here and is caught, which leaves the result null.
                            number = number!!.replace("[^0-9]".toRegex(), "")
                            contactData = ContactData(name, number)
                        }
                    }
                } catch (ex: Exception) {
                    // Any query, column or null failure is printed and leaves contactData null.
                    ex.printStackTrace()
                } finally {
                    // Runs on every path, so the cursor is closed even when reading fails.
                    cursor?.close()
                }
            }
            this.context = null
        }
        return contactData
    }

}
