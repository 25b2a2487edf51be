/*
 * Carries the content of an informational sheet with a title, description, animation URL, two
 * buttons and two dismissal flags, and moves it between Android components as a Parcelable. The
 * outer writeToParcel writes four strings, then hands the parcel to each button's own
 * writeToParcel, then writes the two flags. InfoSheetArgumentCreator reads back in exactly that
 * order and uses ButtonArgument.CREATOR for the nested part. Every Boolean travels as an Int, so
 * writer and reader must agree on the order of every field.
 */
package ru.melvilor.dmbonus.raffle.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Модель для отображения информационного App Sheet
 *
 * @property alias идентификатор App Sheet
 * @property title заголовок
 * @property description тело
 * @property lottieUrl lottie файл
 * @property firstButton первая кнопка
 * @property secondButton вторая кнопка
 * @property isClosable возможность скрыть кнопку закрыть
 * @property isCancelable возможность скрыть закрыть свайпом, тапом за границу и "назад"
 */
class InfoSheetArgument(
    val alias: String,
    val title: String,
    val description: String,
    val lottieUrl: String,
    val firstButton: ButtonArgument,
    val secondButton: ButtonArgument,
    val isClosable: Boolean,
    val isCancelable: Boolean
) : Parcelable {
    /**
     * Модель для кнопки в информационном App Sheet
     *
     * @property text текст кнопки
     * @property iconUrl иконка кнопки
     * @property analyticsName идентификатор аналитики кнопки
     * @property link url для перехода
     * @property isEnabled возможность показать кнопку
     * @property isDismissing поведение при нажатии на кнопку
     * @property isExternal является ли ссылка внешней
     */
    class ButtonArgument(
        val text: String,
        val iconUrl: String? = null,
        val analyticsName: String? = null,
        val link: String,
        val isEnabled: Boolean = false,
        val isDismissing: Boolean = false,
        val isExternal: Boolean = false
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors or other special objects are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of writes here is the wire format, and ButtonArgumentCreator.createFromParcel
         * reads the same seven values in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(text)
                // The nullable iconUrl and analyticsName go through writeString unchanged, because
                // Parcel accepts null strings and readString returns null for them.
                writeString(iconUrl)
                writeString(analyticsName)
                writeString(link)
                // Parcel has no Boolean write here, so each flag is encoded as 1 for true and 0
                // for false.
                writeInt(if (isEnabled) 1 else 0)
                writeInt(if (isDismissing) 1 else 0)
                writeInt(if (isExternal) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonArgument> = ButtonArgumentCreator()
        }

        class ButtonArgumentCreator : Parcelable.Creator<ButtonArgument> {
            override fun createFromParcel(parcel: Parcel): ButtonArgument {
                return with(parcel) {
                    val text = readString()
                    val iconUrl = readString()
                    val analyticsName = readString()
                    val link = readString()
                    // Any nonzero Int reads as true, so a written 1 becomes true and a written 0
                    // becomes false.
                    val isEnabled = readInt() != 0
                    val isDismissing = readInt() != 0
                    val isExternal = readInt() != 0
                    // text and link are non-null in the constructor, so a null read for either one
                    // throws NullPointerException through !!.
                    ButtonArgument(
                        text = text!!,
                        iconUrl = iconUrl,
                        analyticsName = analyticsName,
                        link = link!!,
                        isEnabled = isEnabled,
                        isDismissing = isDismissing,
                        isExternal = isExternal
                    )
                }
            }

            override fun newArray(size: Int): Array<ButtonArgument?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(alias)
            writeString(title)
            writeString(description)
            writeString(lottieUrl)

            // Buttons are written inline with no marker between them. Reading the first one
            // consumes exactly its seven values, which leaves the parcel at the start of the
            // second.
            firstButton.writeToParcel(dest, flags)
            secondButton.writeToParcel(dest, flags)

            // The flags come after both buttons, so reading them earlier would pick up button
            // fields instead.
            writeInt(if (isClosable) 1 else 0)
            writeInt(if (isCancelable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoSheetArgument> = InfoSheetArgumentCreator()
    }

    class InfoSheetArgumentCreator : Parcelable.Creator<InfoSheetArgument> {
        override fun createFromParcel(parcel: Parcel): InfoSheetArgument {
            return with(parcel) {
                val alias = readString()
                val title = readString()
                val description = readString()
                val lottieUrl = readString()

                // Calls the button creator directly at the current read position, mirroring the
                // inline writes of both buttons.
                val firstButton = ButtonArgument.CREATOR.createFromParcel(parcel)
                val secondButton = ButtonArgument.CREATOR.createFromParcel(parcel)

                val closable = readInt() != 0
                val cancelable = readInt() != 0

                // The four strings are required by the constructor, so a parcel holding null for
                // any of them fails on !!.
                InfoSheetArgument(
                    alias = alias!!,
                    title = title!!,
                    description = description!!,
                    lottieUrl = lottieUrl!!,
                    firstButton = firstButton,
                    secondButton = secondButton,
                    isClosable = closable,
                    isCancelable = cancelable
                )
            }
        }

        override fun newArray(size: Int): Array<InfoSheetArgument?> {
            return arrayOfNulls(size)
        }
    }
}
