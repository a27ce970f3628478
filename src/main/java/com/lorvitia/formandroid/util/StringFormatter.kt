/*
 * A Markwon plugin that turns on the GFM strikethrough syntax in the parser and renders the marked
 * text with an underline instead of a line through it. The parser extension creates Strikethrough
 * nodes, the visitor turns each node into spans, and the spans factory decides which span is used.
 */
package com.lorvitia.formandroid.util

import android.text.style.UnderlineSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser
import java.util.Collections

class StringFormatter : AbstractMarkwonPlugin() {

    object StrikethroughVisitor : MarkwonVisitor.NodeVisitor<Strikethrough> {
        override fun visit(visitor: MarkwonVisitor, strikethrough: Strikethrough) {
            // The length before the children are visited marks where the node's text starts, so
            // the span covers exactly the text the children append.
            val length: Int = visitor.length()

            // visit children
            visitor.visitChildren(strikethrough)

            // set span for content
            visitor.setSpansForNode(strikethrough, length)
        }
    }
    override fun configureParser(builder: Parser.Builder) {
        builder.extensions(
            Collections.singleton(StrikethroughExtension.create())
        )
    }

    companion object {
        fun create(): StringFormatter {
            return StringFormatter()
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(Strikethrough::class.java, StrikethroughVisitor)
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Strikethrough markup is rendered as underlined text
        builder.setFactory(Strikethrough::class.java) { _, _ ->
            UnderlineSpan()
        }
    }
}
