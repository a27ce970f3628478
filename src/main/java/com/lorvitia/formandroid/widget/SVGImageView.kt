/*
 * An image view that decodes each string in its list from Base64, parses it as SVG, and draws it
 * over the full view in list order, so later entries are drawn on top. Setting svgStringList
 * replaces the list with a copy and triggers a redraw.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.lorvitia.formandroid.util.managers.AppLogger

class SVGImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    private var svgStrings: MutableList<String> = mutableListOf()

    override fun onDraw(canvas: Canvas) {
        // With no strings set, nothing is drawn, including any image drawable the base view holds.
        if (svgStrings.isEmpty()) return

        // SVG rendering is done on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Each entry is a Base64-encoded SVG document drawn over the full view
        for (svgString in svgStrings) {
            if (svgString.isNotEmpty()) {
                val svgData = Base64.decode(svgString, Base64.DEFAULT)
                try {
                    // A parse failure is logged and that entry is skipped, and the remaining
                    // entries still draw.
                    val svg = SVG.getFromString(String(svgData))
                    // Setting width and height to 100% scales the document to the canvas size.
                    svg.setDocumentWidth("100%")
                    svg.setDocumentHeight("100%")
                    svg.renderToCanvas(canvas)
                } catch (e: SVGParseException) {
                    AppLogger.logDebug(SVGImageView::class.java.simpleName, e.message)
                }
            }
        }
    }

    var svgStringList: List<String>
        get() = svgStrings.toList()
        set(targetSvgStrings) {
        svgStrings.clear()
        svgStrings = targetSvgStrings.toMutableList()
        invalidate()
        }

}
