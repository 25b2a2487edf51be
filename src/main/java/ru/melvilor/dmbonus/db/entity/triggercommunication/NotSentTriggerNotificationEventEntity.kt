/*
 * Data class of four string fields plus a Long id that defaults to 0 when omitted, with
 * hand-written hashing and printing.
 */
package ru.melvilor.dmbonus.db.entity.triggercommunication

/*
 * Ивенты, для которых не получилось послать сообщение на сервер
 * */
data class NotSentTriggerNotificationEventEntity(

    val notificationId: String,

    val isoDateTime: String,

    val notificationEventType: String,

    val additionalData: String,

    val id: Long = 0
) {

    /**
     * Starts from id, then folds in each string in turn as 31 times the running result plus its
     * hash. For example, with id 0 the result begins at 0 and becomes notificationId's hash. Every
     * field that equals compares is included.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + notificationId.hashCode()
        result = 31 * result + isoDateTime.hashCode()
        result = 31 * result + notificationEventType.hashCode()
        result = 31 * result + additionalData.hashCode()
        return result
    }

    /**
     * Prints id first, although it is the last constructor parameter.
     */
    override fun toString(): String =
        "NotSentTriggerNotificationEventEntity(id=$id, notificationId=$notificationId, isoDateTime=$isoDateTime, " +
            "notificationEventType=$notificationEventType, additionalData=$additionalData)"
}
