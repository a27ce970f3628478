/*
 * Calls a screen receives: a Content to show, or an error.
 */
package app.veldelio

import com.lorvitia.formandroid.model.genericcontent.Content

interface VeldeLioView {
    fun showContent(content: Content)
    fun showError()
}
