package com.lorvitia.formandroid.widget

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.KeyEvent
import com.lorvitia.formandroid.model.widget.MentionSpanID
import com.lorvitia.formandroid.util.AppResources
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer
import com.linkedin.android.spyglass.ui.MentionsEditText
import kotlin.math.max
import app.resources.IntegerIds

class MentionsEditTextID : MentionsEditText {
    
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    class SpanFactory {
        /**
         * Factory method for creating new MentionSpanID instances. Uses the given MentionSpanConfig
         * when one is available, otherwise the default configuration.
         *
         * @param mention The Mentionable object the MentionSpan is being created for
         * @param mentionSpanConfig the MentionSpanConfig to use when configuring the MentionSpan
         * @param start Start offset of the mention in the text
         * @param end End offset of the mention in the text
         * @return MentionSpanID instance
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun create(mention: Mentionable, mentionSpanConfig: MentionSpanConfig?, start: Int, end: Int): MentionSpanID {
            return if (mentionSpanConfig != null) MentionSpanID(mention, mentionSpanConfig, start, end) else MentionSpanID(mention, start, end)
        }
    }

    /**
     * Reads private fields and methods of MentionsEditText by reflection, so these names must
     * match that class. getDeclaredField and getDeclaredMethod throw if a name is absent, and each
     * "?: return" covers only a missing superclass.
     */
    private fun replaceWithMention(mention: Mentionable, text: Editable, start: Int, end: Int, tag: String) {
        // Replace the text being autocompleted with the mention being inserted, and add a MentionSpan
        // over the newly-added mention

        // Hack: Retrieve required values using reflection
        val mentionSpanConfigField = MentionsEditTextID::class.java.superclass?.getDeclaredField("mentionSpanConfig") ?: return
        mentionSpanConfigField.isAccessible = true
        val mentionSpanConfig = mentionSpanConfigField.get(this) as MentionSpanConfig

        val blockCompletionField = MentionsEditTextID::class.java.superclass?.getDeclaredField("mBlockCompletion") ?: return
        blockCompletionField.isAccessible = true

        val mentionWatchersField = MentionsEditTextID::class.java.superclass?.getDeclaredField("mMentionWatchers") ?: return
        mentionWatchersField.isAccessible = true
        val mentionWatchers = mentionWatchersField.get(this) as ArrayList<*>

        val visibilityManagerField = MentionsEditTextID::class.java.superclass?.getDeclaredField("mSuggestionsVisibilityManager") ?: return
        visibilityManagerField.isAccessible = true
        val visibilityManager = visibilityManagerField.get(this) as? SuggestionsVisibilityManager

        val restartInputMethod = MentionsEditTextID::class.java.superclass?.getDeclaredMethod("restartInput") ?: return
        restartInputMethod.isAccessible = true

        val ensureMentionSpanIntegrityMethod = MentionsEditTextID::class.java.superclass?.getDeclaredMethod("ensureMentionSpanIntegrity", Editable::class.java) ?: return
        ensureMentionSpanIntegrityMethod.isAccessible = true
        // Hack: End retrieve required values using reflection


        val mentionSpan = SpanFactory().create(mention, mentionSpanConfig, start, end)

        val suggiblePrimaryText: String = mention.getSuggestiblePrimaryText()

        // Completion stays blocked only while the mention text and spans are put in place. It is
        // cleared again after the integrity check.
        blockCompletionField.set(this, true)

        // Replace original text with styled text and MentionSpan
        text.replace(start, end, suggiblePrimaryText)

        // Example: start 4 and primary text "Ann Lee" (7 chars) give newEnd 11.
        val newEnd = start + suggiblePrimaryText.length

        // With exclusive edges, text typed right before or after the mention is not drawn into the
        // bold style or the mention span.
        text.setSpan(StyleSpan(Typeface.BOLD), start, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(mentionSpan, start, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(text, newEnd)
        ensureMentionSpanIntegrityMethod.invoke(this, text)

        blockCompletionField.set(this, false)

        // Hack: Retrieve required values using reflection
        val notifyMentionAddedWatchersMethod = MentionsEditTextID::class.java.superclass?.getDeclaredMethod(
                "notifyMentionAddedWatchers", Mentionable::class.java, text.toString().javaClass, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType) ?: return
        notifyMentionAddedWatchersMethod.isAccessible = true

        if (mentionWatchers.size > 0) {
            // Notify any watchers that a mention has been added
            notifyMentionAddedWatchersMethod.invoke(this, mention, text.toString(), start, newEnd)
        }

        visibilityManager?.displaySuggestions(false)
        // Enable InputConnection (turning off causes all sorts of strangeness)
        restartInputMethod.invoke(this)

        // Only the "ActivityPostComment" tag reads its limit from resources. Every other tag,
        // including a null tag, keeps 150.
        var limit = 150
        if (tag == "ActivityPostComment"){
            limit = AppResources.getIntegerResource(IntegerIds.activity_comment_character_limit)
        }
        // Add a trailing space after the mention while the character limit allows it
        if (text.length + 1 <= limit) {
            // ensureMentionSpanIntegrity has put the "@" back before the name, so the mention now
            // ends at newEnd + 1.
            // With newEnd 11, a space goes in at 12 when the text runs past index 12 and index 12
            // is not a space. When the last index is exactly 11, a space is appended at the end
            // instead.
            if (text.lastIndex > newEnd + 1 && text[newEnd + 1] != ' ') {
                text.insert(newEnd + 1, " ")
            } else if (text.lastIndex == newEnd) {
                text.insert(text.lastIndex + 1, " ")
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun copy(min: Int, max: Int) {
        val mentionsText = mentionsText

        // Copies only the plain characters, so mention spans are not carried to the clipboard.
        @Suppress("DEPRECATION")
        copyToClipboard(mentionsText.toString().subSequence(min, max))
    }

    @Suppress("DEPRECATION")
    private fun copyToClipboard(selectedText: CharSequence) {
        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val item = ClipData.Item(selectedText, null, null)
        val description = ClipData(null, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
        clipboard.primaryClip = description
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("SetTextI18n")
    private fun paste(min: Int, max: Int) {
        val clipboard: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard!!.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            if (clipData == null) {
                return
            }
            for (i in 0 until clipData.itemCount) {
                val text = mentionsText
                // Mention spans in the range are removed first, so none ends up covering pasted
                // text.
                for (span in text.getSpans(min, max, MentionSpan::class.java)) {
                    text.removeSpan(span)
                }
                val item: ClipData.Item = clipData.getItemAt(i)
                // Non-text clip items are turned into text before they replace the range.
                text.replace(min, max, item.coerceToText(context).toString())
            }
        }
    }
    fun toMarkupText(): String {
        val editable = MentionsEditable(mentionsText)
        val mentionSpans: List<MentionSpan> = editable.getMentionSpans()
        for (span in mentionSpans) {
            // Every mention span must be a MentionSpanID, or this cast throws.
            val userSpan = span as MentionSpanID
            val start = editable.getSpanStart(userSpan)
            // Taken before the first character is deleted, so it equals the span's end after the
            // deletion. Example: "@Ann" at 0..4 gives end 3; after deleting "@", name is "Ann" and
            // becomes "[42:Ann]".
            val end = editable.getSpanEnd(userSpan) - 1
            editable.delete(start, start + 1)
            val name = editable.subSequence(start, end).toString()
            editable.replace(start, end, "[" + userSpan.userId + ":" + name + "]")
        }
        return editable.toString()
    }

    fun insertMentionAt(mention: Mentionable, start: Int, end: Int) {
        // Empty, reversed or out-of-range ranges are ignored and the text is left untouched.
        if (start < 0 || start >= end || end > text.length) {
            return
        }
        // A null tag becomes the string "null" here, so the default limit applies.
        val tag = "${getTag()}"

        val editable = text
        replaceWithMention(mention, editable, start, end, tag)
    }

    /**
     * Stores each span's current position in the span itself, so the stored indices follow edits
     * made after insertion.
     */
    fun updateMentionSpanIndices() {
        val mentionSpans: List<MentionSpan> = mentionsText.getMentionSpans()
        for (mentionSpan in mentionSpans) {
            // update start and end indices
            val span = mentionSpan as MentionSpanID
            span.startIndex = mentionsText.getSpanStart(span)
            span.endIndex = mentionsText.getSpanEnd(span)
        }
    }
    /**
     * Inserts the given [Mentionable] in place of the token at the current cursor position.
     */
    override fun insertMention(mention: Mentionable) {
        val tokenizerField = MentionsEditTextID::class.java.superclass?.getDeclaredField("mTokenizer") ?: return
        tokenizerField.isAccessible = true
        val tokenizer = tokenizerField.get(this) as Tokenizer

        val text = editableText
        val cursorPosition = selectionStart
        val mentionStart = tokenizer.findTokenStart(text, cursorPosition)
        val mentionEnd = tokenizer.findTokenEnd(text, cursorPosition)

        // The tokenizer may report a position that is not a valid token around the cursor. In that
        // case no mention is inserted.
        if (mentionStart < 0 || mentionStart >= mentionEnd || mentionEnd > text.length) {
            return
        }
        val tag = "${getTag()}"

        replaceWithMention(mention, text, mentionStart, mentionEnd, tag)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Back clears focus before the IME sees the key. The key is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    @Suppress("DEPRECATION")
    override fun onTextContextMenuItem(id: Int): Boolean {
        val mentionsText = mentionsText
        // Selection offsets are -1 when there is no selection. The range then becomes 0 to the
        // full length.
        val min = max(0, kotlin.math.min(selectionStart, selectionEnd))
        var max = kotlin.math.max(selectionStart, selectionEnd)
        if (max < 0) {
            max = mentionsText.length
        }
        // Keeps the range start from passing its end.
        val start = min.coerceAtMost(max)
        // Returning true for copy, cut and paste skips the superclass's own handling of those
        // items.
        return when (id) {
            android.R.id.copy -> {
                copy(start, max)
                true
            }
            android.R.id.cut -> {
                copy(start, max)
                // Spans are removed before the deletion, after the text has already been copied.
                for (mentionSpan in mentionsText.getSpans(start, max, MentionSpan::class.java)) {
                    mentionsText.removeSpan(mentionSpan)
                }
                mentionsText.delete(start, max)
                true
            }
            android.R.id.paste -> {
                paste(start, max)
                true
            }
            else -> {
                super.onTextContextMenuItem(id)
            }
        }
    }

    companion object
}
