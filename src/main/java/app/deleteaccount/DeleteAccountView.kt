package app.deleteaccount

import app.base.BaseView

/**
 * The delete account screen: told how the deletion request ended.
 */
interface DeleteAccountView : BaseView {
    fun showDeleteSuccess()

    fun showDeleteError(isDuplicatedRequest: Boolean)
}
