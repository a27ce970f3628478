/*
 * Turns text that marks runs with underscores into a styled SpannableStringBuilder. A regex pass
 * removes the markers and records each run's start and end in the stripped text. A second pass
 * applies every span from a fresh spanList() call to each recorded run.
 */
package com.lorvitia.formandroid.util

import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

object SpanFormatter {

    fun applyMarkupSpans(
        content: String,
        spanList: () -> List<ParcelableSpan>
    ): SpannableStringBuilder {
        val markupRanges = mutableListOf<Int>()
        // Strip the underscores and record each marked range, shifted by the characters removed so far
        var styledContent = SpannableStringBuilder(
            Regex(
                pattern = "_(.*?)_",
                option = RegexOption.DOT_MATCHES_ALL
            ).replace(
                input = content
            ) {
                markupRanges.apply {
                    // size before the first add is 2k for the k earlier matches, which is the
                    // number of underscores removed so far. For the end, size is 2k+1, which also
                    // converts the closing underscore's index to an exclusive end. For "a _bc_":
                    // match 2..5 gives span 2..4.
                    add(it.range.first - size)
                    add(it.range.last - size)
                }
                it.value.replace("_", "")
            }
        )

        val styled = SpannableStringBuilder(styledContent)
        for (startIndex in 0 until markupRanges.size step 2) {
            // The list is requested again for every range because a span object set a second time
            // moves rather than being copied.
            for (span in spanList()) {
                styled.setSpan(
                    span,
                    markupRanges[startIndex],
                    markupRanges[startIndex + 1],
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return styled
    }

}
