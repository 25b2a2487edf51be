/*
 * Models the stages of waiting for a verification code (app, SMS, push, email, voice call, call
 * reset, access check) and a NotReceive stage that leads back to SMS. Each state names its
 * successor through nextState, and attachNext links states into a two-way chain. Equality depends
 * only on the concrete class. For parcelling, each state writes an int tag followed by its own
 * fields and then its previous state, recursively. CREATOR reads the tag, rebuilds the matching
 * state and restores previous, but it never restores next.
 */
package com.vk.auth.verification.base

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

sealed class CodeState : Parcelable {
    /**
     * Only previous is parcelled, so after a state is restored its next is null until attachNext
     * is called again.
     */
    var previous: CodeState? = null
    var next: CodeState? = null

    abstract fun nextState(): CodeState

    open fun codeLength(): Int = 0

    /**
     * Sets both links, but it leaves any earlier next with its previous still pointing here.
     */
    fun attachNext(nextCodeState: CodeState) {
        nextCodeState.previous = this
        next = nextCodeState
    }

    override fun describeContents(): Int = 0

    /**
     * Compares classes only, so SmsWait(1, …) equals SmsWait(2, …), while CallResetWait and
     * CallResetWithPhoneWait are never equal; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return this::class == other?.let { it::class }
    }

    override fun hashCode(): Int = this::class.java.hashCode()

    // Writes a type tag and the state's fields; states without a tag are not written at all.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is AppWait -> {
                parcel.writeInt(0)
                parcel.writeLong(startTime)
                parcel.writeInt(digits)
            }

            is SmsWait -> {
                parcel.writeInt(1)
                parcel.writeLong(startTime)
                parcel.writeLong(duration)
                parcel.writeInt(digits)
            }

            is PushWait -> {
                parcel.writeInt(7)
                parcel.writeLong(startTime)
                parcel.writeLong(duration)
                parcel.writeInt(digits)
            }

            is NotReceive -> {
                parcel.writeInt(2)
                parcel.writeLong(time)
            }

            is VoiceCallWait -> {
                parcel.writeInt(3)
                parcel.writeLong(startTime)
                parcel.writeLong(duration)
            }

            is CallResetWait -> {
                // The subclass is checked inside the CallResetWait branch because a
                // CallResetWithPhoneWait also matches `is CallResetWait`; it gets tag 6 and an
                // extra string, while the plain class gets tag 4.
                if (this is CallResetWithPhoneWait) {
                    parcel.writeInt(6)
                    parcel.writeLong(startTime)
                    parcel.writeLong(duration)
                    parcel.writeInt(digits)
                    parcel.writeString(callerPhoneMask)
                } else {
                    parcel.writeInt(4)
                    parcel.writeLong(startTime)
                    parcel.writeLong(duration)
                    parcel.writeInt(digits)
                }
            }

            is EmailWait -> {
                parcel.writeInt(5)
                parcel.writeLong(startTime)
                parcel.writeLong(duration)
                parcel.writeInt(digits)
                parcel.writeString(email)
            }

            is CheckAccess -> {
                parcel.writeInt(8)
                parcel.writeLong(startTime)
                parcel.writeLong(duration)
            }

            else -> return
        }
        // The previous state is written after this state's own fields, so the whole backward chain
        // is nested in the parcel; the reader restores it in the same position.
        parcel.writeParcelable(previous, flags)
    }

    /**
     * startTime comes from System.currentTimeMillis where defaults apply, and duration defaults to
     * MINUTE_MILLIS, so both are in milliseconds.
     */
    sealed class WithTime(val startTime: Long, val duration: Long) : CodeState()

    open class CallResetWait(
            startTime: Long,
            duration: Long,
            val digits: Int
    ) : WithTime(startTime, duration) {
        final override fun codeLength(): Int = digits

        override fun nextState(): CodeState = NotReceive()
    }

    class CallResetWithPhoneWait(
            val callerPhoneMask: String,
            startTime: Long,
            duration: Long,
            digits: Int
    ) : CallResetWait(startTime, duration, digits) {
        override fun nextState(): CodeState = NotReceive()
    }

    class PushWait(
        startTime: Long,
        duration: Long,
        val digits: Int
    ) : WithTime(startTime, duration) {
        /**
         * Builds a push wait with zero duration.
         */
        constructor(startTime: Long, codeLength: Int) : this(startTime, 0L, codeLength)

        final override fun codeLength(): Int = digits

        /**
         * NotReceive(0L) leads on to SmsWait(now, 0), unlike NotReceive(), whose SMS wait lasts a
         * minute.
         */
        final override fun nextState(): CodeState = NotReceive(0L)
    }

    /**
     * By default the wait lasts 60000 ms and expects a 6-digit code.
     */
    class SmsWait(
            startTime: Long,
            duration: Long = MINUTE_MILLIS,
            val digits: Int = 6
    ) : WithTime(startTime, duration) {

        final override fun codeLength(): Int = digits

        final override fun nextState(): CodeState = NotReceive()
    }

    class EmailWait(
            val email: String?,
            startTime: Long,
            duration: Long,
            val digits: Int
    ) : WithTime(startTime, duration) {
        /**
         * Uses an empty email, the current time, a one-minute duration and 6 digits.
         */
        constructor() : this("", System.currentTimeMillis(), MINUTE_MILLIS, 6)

        final override fun codeLength(): Int = digits

        final override fun nextState(): CodeState = NotReceive(0L)
    }

    /**
     * Does not override codeLength, so it reports 0 digits.
     */
    class VoiceCallWait(startTime: Long, duration: Long) : WithTime(startTime, duration) {
        override fun nextState(): CodeState = NotReceive(0L)
    }

    /**
     * The duration is fixed at 0, which is why the parcel stores only startTime and digits for
     * this state.
     */
    class AppWait(
            startTime: Long,
            val digits: Int
    ) : WithTime(startTime, 0L) {

        final override fun codeLength(): Int = digits

        final override fun nextState(): CodeState = NotReceive(0L)
    }

    class NotReceive(val time: Long) : CodeState() {
        constructor() : this(MINUTE_MILLIS)

        /**
         * Turns the stored time into the next SMS wait's duration; for example, NotReceive() gives
         * SmsWait(now, 60000, 6).
         */
        final override fun nextState(): CodeState = SmsWait(System.currentTimeMillis(), time)
    }

    class CheckAccess(startTime: Long, duration: Long) : WithTime(startTime, duration) {
        /**
         * Starts the one-minute check at the current time.
         */
        constructor() : this(System.currentTimeMillis(), MINUTE_MILLIS)

        override fun nextState(): CodeState = NotReceive(0L)
    }

    companion object {

        /**
         * Equals 60000 ms.
         */
        val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeState> {

            override fun createFromParcel(parcel: Parcel): CodeState? {
                val idx = parcel.readInt()
                return when (idx) {
                    // Each branch reads values in the same order the matching writeToParcel branch
                    // wrote them; for example, tag 0 reads a long and then an int.
                    0 -> AppWait(parcel.readLong(), parcel.readInt())
                    1 -> SmsWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    7 -> PushWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    2 -> NotReceive(parcel.readLong())
                    3 -> VoiceCallWait(parcel.readLong(), parcel.readLong())
                    8 -> CheckAccess(parcel.readLong(), parcel.readLong())
                    6 -> {
                        // Kotlin evaluates named arguments in the order they are written at the
                        // call site, so the mask is read last, matching the write order.
                        CallResetWithPhoneWait(
                            startTime = parcel.readLong(),
                            duration = parcel.readLong(),
                            digits = parcel.readInt(),
                            callerPhoneMask = parcel.readString().orEmpty()
                        )
                    }
                    4 -> CallResetWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    // Here too, email is read last, after digits, which matches the write order.
                    5 -> EmailWait(
                        startTime = parcel.readLong(),
                        duration = parcel.readLong(),
                        digits = parcel.readInt(),
                        email = parcel.readString()
                    )
                    else -> null
                }?.also {
                    // The nested previous state is read with CodeState's class loader, so it is
                    // rebuilt through this same CREATOR.
                    it.previous = parcel.readParcelable<CodeState>(CodeState::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<CodeState?> = arrayOfNulls(size)
        }
    }
}
