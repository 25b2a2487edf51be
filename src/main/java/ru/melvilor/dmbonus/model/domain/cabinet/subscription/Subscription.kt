/*
 * Represents a user's notification opt-ins as a closed set of variants, each pairing a fixed
 * contact channel with a fixed topic and carrying only an on/off flag.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.subscription

sealed class Subscription {

    abstract val contact: Contact
    abstract val topic: Topic
    abstract val isEnabled: Boolean

    /**
     * Because contact and topic are declared in the body, data-class equals, hashCode and copy
     * consider only isEnabled.
     */
    data class MelviLorPush(override val isEnabled: Boolean) : Subscription() {
        override val contact: Contact = Contact.PUSH
        override val topic: Topic = Topic.MELVILOR
    }
    data class ZoozavrPush(override val isEnabled: Boolean) : Subscription() {
        override val contact: Contact = Contact.PUSH
        override val topic: Topic = Topic.ZOOZAVR
    }
    data class MelviLorEmail(override val isEnabled: Boolean) : Subscription() {
        override val contact: Contact = Contact.EMAIL
        override val topic: Topic = Topic.MELVILOR
    }
    data class ZoozavrEmail(override val isEnabled: Boolean) : Subscription() {
        override val contact: Contact = Contact.EMAIL
        override val topic: Topic = Topic.ZOOZAVR
    }
    /**
     * SMS exists only for MELVILOR; no Zoozavr SMS variant is defined.
     */
    data class MelviLorSms(override val isEnabled: Boolean) : Subscription() {
        override val contact: Contact = Contact.SMS
        override val topic: Topic = Topic.MELVILOR
    }

    /**
     * value holds each channel's lowercase string form.
     */
    enum class Contact(val value: String) {
        EMAIL("email"),
        SMS("sms"),
        PUSH("push")
    }

    enum class Topic(val value: String) {
        MELVILOR("melvilor"),
        ZOOZAVR("zoozavr")
    }
}
