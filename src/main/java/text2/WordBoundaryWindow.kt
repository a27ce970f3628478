/*
 * Prepares a locale-aware word BreakIterator over only part of a text: the requested range,
 * widened by up to WINDOW_SIZE characters on each side and clamped to the text's bounds.
 */
package text2

import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.text.android.CharSequenceCharacterIterator

class WordBoundaryWindow(private val text: CharSequence, start: Int, end: Int, locale: Locale) {
    private val breakIterator: BreakIterator
    private val windowStart: Int
    private val windowEnd: Int

    init {
        // Both ends must lie within 0..length inclusive, or require throws
        // IllegalArgumentException.
        require(start in 0..text.length) { "input start index is outside the CharSequence" }
        require(end in 0..text.length) { "input end index is outside the CharSequence" }
        breakIterator = BreakIterator.getWordInstance(locale)
        // For length 120, start 30 and end 100: windowStart = max(0, -20) = 0 and windowEnd =
        // min(120, 150) = 120.
        windowStart = max(0, start - WINDOW_SIZE)
        windowEnd = min(text.length, end + WINDOW_SIZE)
        breakIterator.setText(CharSequenceCharacterIterator(text, windowStart, windowEnd))
    }

    companion object {
        // Characters kept on each side of the requested range
        private const val WINDOW_SIZE = 50
    }
}
