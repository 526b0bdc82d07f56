/*
 * Holds notification settings: id, title, an optional connected message, icon and theme color.
 * Both constructors are private, so an instance can only be made through the nested Builder. The
 * Builder takes every value up front through one of its two constructors. Its build method then
 * picks the matching private constructor, depending on whether a connected message was given.
 */
package com.lorrovia.core.models

class AtomNotification {
    var notificationId: Int
    var notificationTitle: String?
    var notificationConnectedMessage: String? = null
    var notificationIcon: Int
    var themeColor: Int

    private constructor(
        notificationId: Int,
        notificationTitle: String,
        notificationIcon: Int,
        themeColor: Int,
    ) {
        this.notificationId = notificationId
        this.notificationTitle = notificationTitle
        this.notificationIcon = notificationIcon
        this.themeColor = themeColor
    }


    private constructor(
        notificationId: Int,
        notificationTitle: String,
        notificationConnectedMessage: String,
        notificationIcon: Int,
        themeColor: Int,
    ) {
        this.notificationId = notificationId
        this.notificationTitle = notificationTitle
        this.notificationConnectedMessage = notificationConnectedMessage
        this.notificationIcon = notificationIcon
        this.themeColor = themeColor
    }

    class Builder {
        private var notificationId: Int
        private var notificationTitle: String
        private var notificationIcon: Int
        private var themeColor: Int

        constructor(
            notificationId: Int,
            notificationTitle: String,
            notificationIcon: Int,
            themeColor: Int
        ) {
            this.notificationId = notificationId
            this.notificationTitle = notificationTitle
            this.notificationIcon = notificationIcon
            this.themeColor = themeColor
        }

        constructor(
            notificationId: Int,
            notificationTitle: String,
            notificationConnectedMessage: String,
            notificationIcon: Int,
            themeColor: Int
        ) {
            this.notificationId = notificationId
            this.notificationTitle = notificationTitle
            this.notificationConnectedMessage = notificationConnectedMessage
            this.notificationIcon = notificationIcon
            this.themeColor = themeColor
        }

        /**
         * This is declared after the constructors, but the class has no primary constructor, so
         * this initializer runs before either constructor body. That way the value set by the
         * five-argument constructor survives.
         */
        private var notificationConnectedMessage: String? = null

        fun build(): AtomNotification {
            // For example, Builder(1, title, icon, color).build() leaves the message null and
            // takes the four-argument path; passing a message picks the five-argument one.
            return notificationConnectedMessage?.let {
                AtomNotification(
                    notificationId,
                    notificationTitle,
                    notificationConnectedMessage = it,
                    notificationIcon,
                    themeColor
                )
            } ?: run {
                AtomNotification(notificationId, notificationTitle, notificationIcon, themeColor)
            }
        }

    }

}
