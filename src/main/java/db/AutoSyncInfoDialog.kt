/*
 * Shows auto-sync help text in a bottom sheet, built as one styled string. onCreateDialog inflates
 * the binding, sets it as the dialog content and fills the text. onCreateView then resizes the
 * root layout that onCreateDialog bound, so it relies on DialogFragment calling onCreateDialog
 * first. onStart expands the sheet. buildItems fixes which lines appear and in what order, and
 * populateContent turns each line into plain, bold or hanging-indent text.
 */
package db

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.AutoSyncInfoSheetBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AutoSyncInfoDialog : BottomSheetDialogFragment() {
    /**
     * Kept so onStart can expand the sheet; it stays null until onCreateDialog runs, and the safe
     * call in onStart then does nothing.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    private lateinit var binding: AutoSyncInfoSheetBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var contentText: TextView
    private lateinit var doneButton: TextView

    companion object {
        val TAG = AutoSyncInfoDialog::class.java.simpleName

        fun newInstance(): AutoSyncInfoDialog {
            return AutoSyncInfoDialog()
        }
    }

    /**
     * One line of help text. If both flags were set, populateContent's when tests isBullet first,
     * so the bullet styling would win.
     */
    data class AutoSyncInfoItem(
        val textRes: Int,
        val isTitle: Boolean = false,
        val isBullet: Boolean = false,
    )

    /**
     * One plain description, four bullets, a bold title, then three more bullets, shown in exactly
     * this order.
     */
    private fun buildItems(): List<AutoSyncInfoItem> {
        return buildList {
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_description1))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet1, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet2, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet3, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet4, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_title1, isTitle = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet5, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet6, isBullet = true))
            add(AutoSyncInfoItem(StringResourceIds.autoSyncSetting_moreInfo_bullet7, isBullet = true))
        }
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun populateContent() {
        val sb = SpannableStringBuilder()

        //Top padding
        sb.append("\n")

        // Bullets and titles get a leading newline and every item gets a trailing one, so each
        // bullet or title ends up with an empty line above it. For example, the description, then
        // a blank line, then the first bullet.
        buildItems().forEach { item ->
            when {
                item.isBullet -> {
                    sb.append("\n")
                    val bullet = "  •  "
                    val text = bullet + getString(item.textRes)
                    val start = sb.length
                    sb.append(text)
                    val paint = TextPaint().apply {
                        textSize = DensityUtils.spToPx(16f)
                    }
                    // The indent is the width of the bullet prefix measured at 16sp. With a
                    // first-line margin of 0 and this margin on later lines, wrapped lines line up
                    // under the text after the bullet and not under the dot.
                    val indent = paint.measureText(bullet).toInt()
                    sb.setSpan(
                        LeadingMarginSpan.Standard(0, indent),
                        start,
                        sb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Only the title text between start and the new end gets bold; the surrounding
                // newlines stay unstyled.
                item.isTitle -> {
                    sb.append("\n")
                    val text = getString(item.textRes)
                    val start = sb.length
                    sb.append(text)
                    sb.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        sb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                else -> {
                    sb.append(getString(item.textRes))
                }
            }
            sb.append("\n")
        }

        //Bottom padding
        sb.append("\n")

        // Lets the TextView scroll its own text when it is taller than the view, and lets that
        // scrolling take part in nested scrolling inside the bottom sheet.
        contentText.movementMethod = ScrollingMovementMethod()
        contentText.isNestedScrollingEnabled = true

        contentText.text = sb
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), Styles.RoundedBottomSheetDialogTheme_LargeRadius)
        binding = AutoSyncInfoSheetBinding.inflate(LayoutInflater.from(context))
        rootLayout = binding.autoSyncInfoLayout
        contentText = binding.textAutoSyncInfoContent
        doneButton = binding.textAutoSyncInfoDone
        val root = binding.root
        dialog.setContentView(root)

        // Get the bottom sheet view
        val parent = root.parent as View
        // The parent of the inflated root is the container that BottomSheetDialog wraps the
        // content in. A peek height equal to the full screen height makes the collapsed state show
        // as much of the sheet as fits.
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels
        behavior = bottomSheetBehavior

        // Set content and dismiss action
        this.populateContent()
        // The done button is the only explicit close action here. Other dismissals come from the
        // dialog itself.
        doneButton.setOnClickListener { dismissSheet() }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the height to the screen height minus the medium margin dimension. For example, a
        // 2000px screen with a 48px margin gives 1952px, which leaves a strip above the sheet.
        val layoutParams = rootLayout.layoutParams
        layoutParams.height = (resources.displayMetrics.heightPixels - AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
        rootLayout.layoutParams = layoutParams
        // The content was already placed on the dialog in onCreateDialog, so no separate fragment
        // layout is inflated here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet reopens fully expanded after the fragment comes back.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
