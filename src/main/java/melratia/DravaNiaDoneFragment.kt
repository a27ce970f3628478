/*
 * Shows a completion screen with a background image and a button that reports completion to the
 * parent fragment. Once the view exists, Glide loads the background drawable into an image view
 * and makes it visible when the load succeeds. The parent is captured as the interactor in
 * onAttach, so the fragment must be added as a child of a fragment implementing
 * DravaNiaDoneFragmentInteractor. The button listener is wired in onCreateView and calls
 * onSimulationDone on that parent.
 */
package melratia

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.ui.binding.DravaNiaDoneBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class DravaNiaDoneFragment : ProfileEditFragmentDefaults() {

    private lateinit var binding: DravaNiaDoneBinding
    private lateinit var backgroundImage: ImageView
    private lateinit var doneText: TextView
    private lateinit var doneButton: FormButtonPrimary

    /**
     * Implemented by the hosting parent fragment so it learns when the user presses the done
     * button.
     */
    interface DravaNiaDoneFragmentInteractor {
        fun onSimulationDone()
    }

    private lateinit var interactor: DravaNiaDoneFragmentInteractor

    /**
     * Runs before onCreateView, so interactor is set before any click can reach notifyDone. A host
     * that is an activity or a fragment without the interface fails here with a RuntimeException
     * rather than on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment is DravaNiaDoneFragmentInteractor) {
            interactor = this.parentFragment as DravaNiaDoneFragmentInteractor
        } else {
            throw RuntimeException("Parent fragment does not implement DravaNiaDoneFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DravaNiaDoneBinding.inflate(inflater, container, false)
        backgroundImage = binding.imageBackground
        doneText = binding.textDoneText
        doneButton = binding.button

        doneButton.setOnClickListener {
            this.notifyDone()
        }

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var requestBuilder = Glide
            .with(this.getInitializedContext())
            .load(DrawableIds.bg_ows_simulation)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide still place the drawable into backgroundImage; the
                // listener only adds the visibility change.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    backgroundImage.visibility = View.VISIBLE
                    return false
                }

                // Returning false leaves failure handling to Glide, and this listener does not
                // change the image view's visibility.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }
            })
        // Keeps this background out of Glide's in-memory cache, so each view creation loads it
        // again instead of reusing a copy held in memory.
        requestBuilder = requestBuilder.skipMemoryCache(true)
        requestBuilder.into(backgroundImage)
    }

    private fun notifyDone() {
        this.interactor.onSimulationDone()
    }

    companion object {
        private val TAG =
            DravaNiaDoneFragment::class.java.simpleName

        /**
         * Takes no arguments because the fragment reads no bundle state.
         */
        fun newInstance(): Fragment {
            return DravaNiaDoneFragment()
        }
    }
}
