/*
 * Maps the SDK environment to a label, turns a bid network response into the SDK's bid model, and
 * packs or unpacks 32- and 64-bit integers in byte arrays in either byte order. The byte helpers
 * share no state and check no bounds: each touches four or eight bytes from offset, so a shorter
 * array throws ArrayIndexOutOfBoundsException. The long writers take offset before value, unlike
 * the int writers.
 */
package spay.payment

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.BidResponse

object ByteUtils {
    @JvmStatic
    fun getEnvironmentName(): String {
        // Ordinals 2 through 6 all give the same label; an ordinal outside 0–6 throws
        // NoWhenBranchMatchedException instead of falling back to a default.
        return when (SPayBaseUseCase.ordinalOf(SdkEnvironmentHolder.environment)) {
            0 -> "PROD"
            1 -> "PSI"
            2, 3, 4, 5, 6 -> "IFT"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Copies the scalar fields as they are, translates stage and scoring status through switch-map
     * tables, and turns nullable nested lists into empty ones, so only the contact values can come
     * out null.
     */
    @JvmStatic
    fun mapBidResponse(response: BidResponse): ru.tinkoff.dolyame.sdk.internal.model.e {
        val bidId = response.bidId
        val redirectUrl = response.link
        val clientToken = response.customerKey
        val widgetToken = response.publicKey
        val organizationName = response.terminal
        // Branch numbers are the positions from the SDK mapper's switch map over the remote stage
        val bidStage = when (ru.tinkoff.dolyame.sdk.internal.datasource.network.mapper.a.`$SwitchMap$ru$tinkoff$dolyame$sdk$internal$datasource$network$model$response$BidStageRemote`[response.stage.ordinal]) {
            1 -> ru.tinkoff.dolyame.sdk.internal.model.i.FILLING
            // Pairs 2,3 and 8,9 merge two remote stages into one local stage; an index outside
            // 1–17 throws, unlike the scoring mapping below, which falls back.
            2, 3 -> ru.tinkoff.dolyame.sdk.internal.model.i.PAYMENT
            4 -> ru.tinkoff.dolyame.sdk.internal.model.i.NEW
            5 -> ru.tinkoff.dolyame.sdk.internal.model.i.REJECTED
            6 -> ru.tinkoff.dolyame.sdk.internal.model.i.CANCELED
            7 -> ru.tinkoff.dolyame.sdk.internal.model.i.PAYMENT_FAIL
            8, 9 -> ru.tinkoff.dolyame.sdk.internal.model.i.PAID
            10 -> ru.tinkoff.dolyame.sdk.internal.model.i.UNKNOWN
            11 -> ru.tinkoff.dolyame.sdk.internal.model.i.INSTALLMENT
            12 -> ru.tinkoff.dolyame.sdk.internal.model.i.PAYMENT_WITHOUT_INSTALLMENT
            13 -> ru.tinkoff.dolyame.sdk.internal.model.i.ERROR_TIMEOUT
            14 -> ru.tinkoff.dolyame.sdk.internal.model.i.REJECTED_LIMIT_DETAILED
            15 -> ru.tinkoff.dolyame.sdk.internal.model.i.REJECTED_LIMIT
            16 -> ru.tinkoff.dolyame.sdk.internal.model.i.REJECTED_OVERDUE
            17 -> ru.tinkoff.dolyame.sdk.internal.model.i.REJECTED_QUANTITIES
            else -> throw NoWhenBranchMatchedException()
        }
        val autofill = response.autofill
        // A null autofill gives a null contact, but a present autofill must hold contact and fio,
        // because they are read without safe calls.
        val autofillContact = autofill?.let {
            ru.tinkoff.dolyame.sdk.internal.model.s(
                it.contact.fio.firstName,
                it.contact.fio.lastName,
                it.contact.fio.middleName,
                it.contact.birthDate,
                it.contact.email
            )
        }
        // Safe calls at every level mean a missing fio still builds a contact, with null name
        // parts.
        val inputContact = response.values?.contact?.let {
            ru.tinkoff.dolyame.sdk.internal.model.s(
                it.fio?.firstName,
                it.fio?.lastName,
                it.fio?.middleName,
                it.birthDate,
                it.email
            )
        }
        val scoringStatus = response.scoring?.status
        // A null scoring status becomes -1 and so NONE; any unmatched index also becomes NONE, so
        // this mapping never throws.
        val bidStatus = when (
            if (scoringStatus == null) -1
            else ru.tinkoff.dolyame.sdk.internal.datasource.network.mapper.d.`$SwitchMap$ru$tinkoff$dolyame$sdk$internal$datasource$network$model$response$ScoringStatusResponse`[scoringStatus.ordinal]
        ) {
            1 -> ru.tinkoff.dolyame.sdk.internal.model.m0.PENDING
            2 -> ru.tinkoff.dolyame.sdk.internal.model.m0.REJECTED
            3 -> ru.tinkoff.dolyame.sdk.internal.model.m0.APPROVED
            4 -> ru.tinkoff.dolyame.sdk.internal.model.m0.TIMEOUT
            else -> ru.tinkoff.dolyame.sdk.internal.model.m0.NONE
        }
        val paymentSchedule = response.paymentInfo.orEmpty().map {
            ru.tinkoff.dolyame.sdk.internal.model.j(
                it.number,
                it.date,
                it.amount
            )
        }
        // Cards whose rebillId is null or empty are dropped; a null or blank logoFile, such as "
        // ", becomes "default".
        val cards = response.cards.orEmpty()
            .filter { !it.rebillId.isNullOrEmpty() }
            .map {
                ru.tinkoff.dolyame.sdk.internal.model.h(
                    it.id,
                    it.logoFile?.takeIf { logo -> !logo.isBlank() } ?: "default",
                    it.rebillId,
                    it.pan,
                    it.paymentSystem
                )
            }
        val rejectionInfo = response.rejectionInfo.orEmpty()

        // Arguments are positional, so their order must match the model constructor.
        return ru.tinkoff.dolyame.sdk.internal.model.e(
            bidId,
            redirectUrl,
            clientToken,
            widgetToken,
            organizationName,
            bidStage,
            autofillContact,
            inputContact,
            bidStatus,
            paymentSchedule,
            cards,
            rejectionInfo
        )
    }

    /**
     * The byte at offset is most significant. The lower three bytes are masked with 0xFF to stop
     * sign extension; the top byte needs no mask because shl 24 pushes the extended bits out.
     * Bytes 00 00 01 02 read as 258.
     */
    @JvmStatic
    fun readIntBigEndian(offset: Int, buffer: ByteArray): Int {
        return buffer[offset + 3].toInt() and 0xFF or
                (buffer[offset + 2].toInt() and 0xFF shl 8) or
                (buffer[offset + 1].toInt() and 0xFF shl 16) or
                (buffer[offset].toInt() shl 24)
    }

    /**
     * toByte keeps only the low 8 bits of each shifted value, so 258 is written as 00 00 01 02.
     */
    @JvmStatic
    fun writeIntBigEndian(value: Int, offset: Int, buffer: ByteArray) {
        buffer[offset] = (value ushr 24).toByte()
        buffer[offset + 1] = (value ushr 16).toByte()
        buffer[offset + 2] = (value ushr 8).toByte()
        buffer[offset + 3] = value.toByte()
    }

    /**
     * The least significant byte goes first, so 258 is written as 02 01 00 00.
     */
    @JvmStatic
    fun writeIntLittleEndian(value: Int, offset: Int, buffer: ByteArray) {
        buffer[offset] = value.toByte()
        buffer[offset + 1] = (value ushr 8).toByte()
        buffer[offset + 2] = (value ushr 16).toByte()
        buffer[offset + 3] = (value ushr 24).toByte()
    }

    /**
     * Mirror of the little-endian writer; the byte at offset+3 is the sign-carrying top byte.
     */
    @JvmStatic
    fun readIntLittleEndian(offset: Int, buffer: ByteArray): Int {
        return buffer[offset].toInt() and 0xFF or
                (buffer[offset + 1].toInt() and 0xFF shl 8) or
                (buffer[offset + 2].toInt() and 0xFF shl 16) or
                (buffer[offset + 3].toInt() shl 24)
    }

    /**
     * Reads a little-endian 64-bit value: the int at offset+4 is the high word. Masking with
     * 0xFFFFFFFFL keeps a negative low word from filling the high 32 bits with ones.
     */
    @JvmStatic
    fun readLong(offset: Int, buffer: ByteArray): Long {
        return ((readIntLittleEndian(offset + 4, buffer).toLong() and 0xFFFFFFFFL) shl 32) or
                (readIntLittleEndian(offset, buffer).toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun writeLongBigEndian(offset: Int, value: Long, buffer: ByteArray) {
        writeIntBigEndian((value ushr 32).toInt(), offset, buffer)
        writeIntBigEndian((value and 0xFFFFFFFFL).toInt(), offset + 4, buffer)
    }

    /**
     * Low word first, so readLong at the same offset gives the value back.
     */
    @JvmStatic
    fun writeLongLittleEndian(offset: Int, value: Long, buffer: ByteArray) {
        writeIntLittleEndian((value and 0xFFFFFFFFL).toInt(), offset, buffer)
        writeIntLittleEndian((value ushr 32).toInt(), offset + 4, buffer)
    }
}
