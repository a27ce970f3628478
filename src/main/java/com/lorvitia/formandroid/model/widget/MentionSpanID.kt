/*
 * Colors a mention span when it is drawn, using four app colors fixed when the span is created and
 * choosing among them by selection state first and then by the stored end offset. The two
 * constructors copy the same fields and differ only in whether a MentionSpanConfig goes to the
 * parent.
 */
package com.lorvitia.formandroid.model.widget

import android.graphics.Color
import android.text.TextPaint

import app.resources.ColorIds

import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources

import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable

// Mention span that keeps the mentioned user's id and names and the span's position in the text
class MentionSpanID : MentionSpan {

    /**
     * These are vals read once per span, so later resource changes do not reach spans that already
     * exist.
     */
    private val textColorBlue = AppResources.getColor(ColorIds.chartreuse500)
    private val textColorWhite = AppResources.getColor(ColorIds.whiteText)
    private val selectedHighlight = AppResources.getColor(ColorIds.mentionTagSelectedColor)
    private val redHighlight = AppResources.getColor(ColorIds.highlightRed)

    var userId: String
    var firstName: String
    var lastName: String

    /**
     * Both offsets are public vars, and only endIndex affects drawing.
     */
    var startIndex: Int
    var endIndex: Int

    constructor(mention: Mentionable, start: Int, end: Int) : super(mention) {
        // This cast throws ClassCastException when the mention is not a User.
        val user = mention as User
        this.userId = user.id
        this.firstName = user.firstName
        this.lastName = user.lastName

        this.startIndex = start
        this.endIndex = end
    }
    constructor(mention: Mentionable, mentionSpanConfig: MentionSpanConfig, start: Int, end: Int) : super(mention, mentionSpanConfig) {
        val user = mention as User
        this.userId = user.id
        this.firstName = user.firstName
        this.lastName = user.lastName

        this.startIndex = start
        this.endIndex = end
    }

    override fun updateDrawState(tp: TextPaint) {

        // Selection is checked first, so a selected span ending at 600 still draws white on the
        // selected highlight. An unselected span ending at 513 gets blue on red, and one ending at
        // 512 gets blue on transparent.
        if (isSelected) {
            tp.color = textColorWhite
            tp.bgColor = selectedHighlight
        } else if (endIndex > 512) {
            tp.color = textColorBlue
            tp.bgColor = redHighlight
        } else {
            tp.color = textColorBlue
            tp.bgColor = Color.TRANSPARENT
        }
        tp.isUnderlineText = false
    }
}
