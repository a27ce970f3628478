/*
 * Applies remote-config colors and strings to views. resolveColor prefers the trial value when
 * asked for and non-empty, then the default, then a color resource. The two text setters show the
 * text from config.getText and hide the view with GONE when it is null or empty. setLocalizedText
 * renders markdown through a Markwon instance carrying a theme plugin for heading sizes, block
 * margin and a bold heading typeface.
 */
package com.lorvitia.formandroid.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.resources.FontIds
import com.lorvitia.formandroid.model.remoteconfig.BaseStringConfig
import com.lorvitia.formandroid.widget.ReadMoreTextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import java.util.Locale

object TextConfigHelper {

    /**
     * Heading multipliers run from h1 to h6: h1 is twice body size, h2 1.5x, h3 1.25x, h4 to h6
     * body size. The bold typeface is applied only when it loads.
     */
    class EmojiConfigInitializer : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder.apply {
                blockMargin(DensityUtils.dpToPx(4f).toInt())
                headingBreakHeight(0)
                headingTextSizeMultipliers(floatArrayOf(2.0f, 1.5f, 1.25f, 1.0f, 1.0f, 1.0f))
                val typeface = AppResources.loadTypeface(FontIds.opensans_bold)
                if (typeface != null) {
                    headingTypeface(typeface)
                }
            }
        }
    }

    /**
     * A new Markwon is built on every setLocalizedText call that renders markdown, with
     * StringFormatter's plugin registered before the theme plugin.
     */
    private fun buildEmojiConfig(context: Context): Markwon {
        return Markwon
            .builder(context)
            .usePlugin(StringFormatter.create())
            .usePlugin(EmojiConfigInitializer())
            .build()
    }

    fun resolveColor(
        useTrial: Boolean,
        config: BaseStringConfig?,
        colorRes: Int
    ): Int {
        val default = config?.default ?: ""
        val trial = config?.trial ?: ""
        // Example: useTrial true with trial "" and default "#FF0000" gives red. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        return when {
            useTrial && trial.isNotEmpty() -> Color.parseColor(trial)
            default.isNotEmpty() -> Color.parseColor(default)
            else -> AppResources.getColor(colorRes)
        }
    }

    fun hasDefaultText(config: BaseStringConfig?): Boolean {
        return !config?.default.isNullOrEmpty()
    }

    fun isWebUrl(screen: String): Boolean {
        return screen.startsWith("http://") || screen.startsWith("https://")
    }

    fun setTextOrHide(
        useTrial: Boolean,
        config: BaseStringConfig?,
        tv: TextView
    ) {
        val text = config?.getText(useTrial)
        if (!text.isNullOrEmpty()) {
            tv.text = text
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }

    fun setLocalizedText(
        useTrial: Boolean,
        config: BaseStringConfig?,
        tv: TextView,
        context: Context
    ) {
        val text = config?.getText(useTrial)
        if (!text.isNullOrEmpty()) {
            // A ReadMoreTextView gets the raw text with no markdown rendering. Any other TextView
            // gets an English text locale and then rendered markdown.
            if (tv is ReadMoreTextView) {
                tv.text = text
            } else {
                tv.textLocale = Locale.ENGLISH
                buildEmojiConfig(context).setMarkdown(tv, text)
            }
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }
}
