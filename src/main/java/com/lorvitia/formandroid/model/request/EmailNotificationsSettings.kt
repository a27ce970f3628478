/*
 * Mutable pair of email-notification flags, both false by default, with equals and hashCode based
 * on their values.
 */
package com.lorvitia.formandroid.model.request

open class EmailNotificationsSettings() {
    var newProductFeatures: Boolean = false;
    var weeklyReminders: Boolean = false;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as EmailNotificationsSettings

        if (weeklyReminders != other.weeklyReminders) return false
        if (newProductFeatures != other.newProductFeatures) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weeklyReminders.hashCode()
        result = 31 * result + newProductFeatures.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints both values without labels, weeklyReminders first.
        return "EmailNotificationSettings: $weeklyReminders and $newProductFeatures"
    }


}
