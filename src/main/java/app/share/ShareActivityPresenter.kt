/*
 * Presenter contract that loads a share preview for one post and lists the share targets.
 */
package app.share

import app.base.Presenter
import com.lorvitia.formandroid.util.ShareTarget

interface ShareActivityPresenter : Presenter {
    fun loadSharePreview(userActivityPostId: String)
    fun getShareOptions(): List<ShareTarget>
}
