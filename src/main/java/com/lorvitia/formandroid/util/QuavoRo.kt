package com.lorvitia.formandroid.util

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.TabStopSpan
import android.text.style.TextAppearanceSpan
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.resources.Styles
import com.lorvitia.formandroid.FormAndroid_Application

/**
 * Never instantiated; only the companion functions are used.
 */
abstract class QuavoRo private constructor() {
    /**
     * A simple data holder class for checklist items.
     *
     * @param title The title of the step.
     * @param content The main content text of the step.
     * @param buttonResId The string resource ID for the button's text.
     * @param missingAppMessage Optional message for when the required app is missing.
     */
    class ChecklistItem(
        val title: String,
        val content: CharSequence?,
        val buttonResId: Int,
        val missingAppMessage: String? = null
    )

    companion object {
        /**
         * Gets the complete list of steps for the watch checklist flow.
         *
         * @return A List of ChecklistItem objects.
         */
        fun getChecklistItems(): List<ChecklistItem> {
            // List order is the step order shown to the user. Only steps 3 and 5 carry a
            // missing-app message, and step 4's content is styled text rather than a plain string.
            // Strings are looked up again on each call.
            return listOf(
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step1_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step1_content),
                    buttonResId = StringResourceIds.quavoRo_step1_button
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step2_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step2_content),
                    buttonResId = StringResourceIds.quavoRo_step2_button
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step3_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step3_content),
                    buttonResId = StringResourceIds.quavoRo_step3_button,
                    missingAppMessage = AppResources.getString(StringResourceIds.quavoRo_step3_content_missingApp)
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step4_title),
                    content = buildBottomText(AppResources.getString(StringResourceIds.quavoRo_step4_content)),
                    buttonResId = StringResourceIds.quavoRo_step4_button
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step5_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step5_content),
                    buttonResId = StringResourceIds.quavoRo_step5_button,
                    missingAppMessage = AppResources.getString(StringResourceIds.quavoRo_step5_content_missingApp)
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step6_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step6_content),
                    buttonResId = StringResourceIds.quavoRo_step6_button
                ),
                ChecklistItem(
                    title = AppResources.getString(StringResourceIds.quavoRo_step7_title),
                    content = AppResources.getString(StringResourceIds.quavoRo_step7_content),
                    buttonResId = StringResourceIds.quavoRo_step7_button
                )
            )
        }

        /**
         * Builds a styled CharSequence for the bottom text of a list item.
         *
         * @param text The text to style.
         * @return A styled CharSequence.
         */
        private fun buildBottomText(text: String): CharSequence {
            // Markup spans are applied first, with the bold white appearance, before the layout
            // spans are added over the whole text.
            val builder: SpannableStringBuilder = SpanFormatter.applyMarkupSpans(
                content = text,
                spanList = {
                    listOf(TextAppearanceSpan(FormAndroid_Application.appContext, Styles.OpenSans_MediumV2_Bold_White))
                }
            )

            // Indent wrapped lines by the width of a list number prefix
            val textPaint: Paint = TextPaint().apply {
                // The indent below is measured at this size, converted from dp to pixels.
                textSize = DisplayUtils.dpToPixels(13.5f)
            }

            // Measure the width of a list number prefix (e.g., "7. ")
            val charWidth: Int = textPaint.measureText("7. ").toInt()
            val indentPx: Int = charWidth
            // First line offset 0, following lines offset indentPx, so wrapped lines align after
            // the number prefix. The range ends at the current length, so the text appended below
            // is not indented.
            builder.setSpan(LeadingMarginSpan.Standard(0, indentPx), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Tab characters in the item text jump to the same indent.
            builder.setSpan(TabStopSpan.Standard(indentPx), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Captured before appending so the red colour covers only the appended part, including
            // its two leading newlines.
            val start: Int = builder.length

            val appendText = "\n\n" + AppResources.getString(StringResourceIds.quavoRo_step4_bottom_text)
            builder.append(appendText)

            builder.setSpan(
                ForegroundColorSpan(AppResources.getColor(ColorIds.errorRed)),
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return builder
        }
    }
}
