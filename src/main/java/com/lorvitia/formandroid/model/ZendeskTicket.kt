/*
 * Ticket payload with a subject, comment, requester and tags, all private. Subject and tags change
 * through setters, the comment is filled by setCommentForMafError, and the requester is fixed at
 * construction.
 */
package com.lorvitia.formandroid.model

import app.resources.StringResourceIds
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import java.time.Instant

data class ZendeskTicket(
    private var subject: String = "",
    private var comment: ZendeskComment = ZendeskComment(),
    private var requester: ZendeskRequester = ZendeskRequester(),
    private var tags: String = ""
) {

    /**
     * Mutates the existing comment in place and keeps it non-public. It fills in the user id, the
     * device serial (or N/A when there is no device info), the current instant and the error type.
     */
    fun setCommentForMafError(errorType: String) {
        this.comment.apply {
            body = AppResources.getFormattedString(
                StringResourceIds.zendesk_mafErrorComment, // Zendesk comment for MAF error
                UserManager.getInstance().currentUser.id, // userId
                BleDeviceManager.getInstance()?.device?.deviceInfo?.serialNumber ?: "N/A",
                Instant.now(), // current time
                errorType
            )
            `public` = false
        }
    }

    fun setSubject(subjectString: String) {
        subject = subjectString
    }

    fun setTags(tags: String) {
        this.tags = tags
    }
}
