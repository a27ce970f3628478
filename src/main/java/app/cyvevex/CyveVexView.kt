package app.cyvevex

import app.base.BaseView
import com.lorvitia.formandroid.model.genericcontent.Content

/**
 * The drill content screen: each drill's content is added as it loads.
 */
interface CyveVexView : BaseView {
    fun addCyveVex(cyveVex: Content)
    fun showError(error: Throwable)
}
