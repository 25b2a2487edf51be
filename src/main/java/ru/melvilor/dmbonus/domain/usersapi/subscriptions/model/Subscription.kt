/*
 * Models a user's subscription settings as a closed set of data classes. Each class pairs one
 * fixed topic with one fixed contact channel and carries only whether it is enabled. Because the
 * class is sealed, a `when` over Subscription can be exhaustive. Topic and contact come from the
 * subtype, not from constructor input.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions.model

/**
 * Варианты подписок
 */
sealed class Subscription {

    abstract val isEnabled: Boolean
    abstract val contact: Contact
    abstract val topic: Topic

    /**
     * The MelviLor, Eshe and Zoozavr topics each have a variant for all four channels, so the
     * topic-by-channel classes number twelve plus AnswersPush.
     */
    data class MelviLorEmail(override val isEnabled: Boolean) : Subscription() {
        /**
         * These are declared in the body, so the generated equals, hashCode, toString and copy use
         * only isEnabled. Two instances of one subtype are equal exactly when their isEnabled
         * matches.
         */
        override val contact = Contact.EMAIL
        override val topic = Topic.MELVILOR
    }
    data class MelviLorViber(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.VIBER
        override val topic = Topic.MELVILOR
    }
    data class MelviLorSms(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.SMS
        override val topic = Topic.MELVILOR
    }
    data class MelviLorPush(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.PUSH
        override val topic = Topic.MELVILOR
    }
    data class EsheEmail(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.EMAIL
        override val topic = Topic.ESHE
    }
    data class EsheViber(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.VIBER
        override val topic = Topic.ESHE
    }
    data class EsheSms(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.SMS
        override val topic = Topic.ESHE
    }
    data class EshePush(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.PUSH
        override val topic = Topic.ESHE
    }
    data class ZoozavrEmail(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.EMAIL
        override val topic = Topic.ZOOZAVR
    }
    data class ZoozavrViber(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.VIBER
        override val topic = Topic.ZOOZAVR
    }
    data class ZoozavrSms(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.SMS
        override val topic = Topic.ZOOZAVR
    }
    data class ZoozavrPush(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.PUSH
        override val topic = Topic.ZOOZAVR
    }
    /**
     * This is the only subscription for the ANSWERS topic. It has no email, SMS or Viber variant.
     */
    data class AnswersPush(override val isEnabled: Boolean) : Subscription() {
        override val contact = Contact.PUSH
        override val topic = Topic.ANSWERS
    }

    /**
     * value holds the string form of each topic. ANSWERS uses "melvilor-answers" rather than a
     * lower-cased constant name.
     */
    enum class Topic(val value: String) {
        MELVILOR("melvilor"),
        ZOOZAVR("zoozavr"),
        ANSWERS("melvilor-answers"),
        ESHE("")
    }

    /**
     * Each channel's value is its constant name in lower case, so EMAIL maps to "email" and VIBER
     * to "viber".
     */
    enum class Contact(val value: String) {
        EMAIL("email"),
        SMS("sms"),
        PUSH("push"),
        VIBER("viber")
    }
}
