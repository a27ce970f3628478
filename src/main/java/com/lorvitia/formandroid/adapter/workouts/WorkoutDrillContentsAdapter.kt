/*
 * Lists drill instruction pages, each with a title and a nested RecyclerView of sections filled by
 * SectionAdapter. Video playback goes to a PlayerController: class delegation supplies the
 * InteractionHost members, and the explicit overrides, pause, resume and release forward to the
 * same controller. A link tapped inside a section reaches the holder's openVideoUri. That method
 * records a drill-view analytics event and then passes the uri to the listener.
 */
package com.lorvitia.formandroid.adapter.workouts

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pager.SectionAdapter
import app.player.InteractionHost
import app.player.PlayerController
import app.ui.binding.ContentDrillInstructionsBinding
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * videoPlayer defaults to a new PlayerController, so each adapter gets its own controller unless
 * one is passed in.
 */
class WorkoutDrillContentsAdapter(workoutDrillContents: List<Content>, private val listener: DrillInstructionsListener,
    private val videoPlayer: PlayerController = PlayerController()) : RecyclerView.Adapter<WorkoutDrillContentsAdapter.DrillInstructionsViewHolder>(), InteractionHost by videoPlayer
{
    interface DrillInstructionsListener
    {
        fun onLinkClicked(uri: Uri?)
    }

    class DrillInstructionsViewHolder(binding: ContentDrillInstructionsBinding, private val listener: DrillInstructionsListener) : RecyclerView.ViewHolder(binding.root), SectionAdapter.SectionListener
    {
        private var sectionAdapter: SectionAdapter? = null
        private val titleView = binding.titleText
        private val sectionsRecycler = binding.drillInstructionsContent
        // drillTitle and progressionLevel are captured in bind, so openVideoUri reports the drill
        // currently shown in this holder.
        private var drillTitle = ""
        private var progressionLevel = ""

        // Analytics keys on the content's title, not on the header text looked up from
        // workoutDrillName.
        override fun openVideoUri(uri: Uri?) {
            AnalyticsTracker.trackDrillView(AnalyticsTracker.DrillTypes.drillKey(drillTitle), progressionLevel)
            listener.onLinkClicked(uri)
        }

        fun bind(drillContents: Content)
        {
            // A workoutDrillName that is missing from the map yields null, which leaves the header
            // empty.
            titleView.text = AppResources.getDrillTitles()[drillContents.workoutDrillName]
            drillTitle = drillContents.title
            progressionLevel = drillContents.workoutDrillProgressionLevel
            // The nested adapter and layout manager are created on the first bind only; a recycled
            // holder keeps them and just swaps in the new sections.
            if (sectionAdapter == null)
            {
                sectionAdapter = SectionAdapter(drillContents.sections, this)
                sectionsRecycler.layoutManager = LinearLayoutManager(sectionsRecycler.context)
                sectionsRecycler.adapter = sectionAdapter
            }
            else
            {
                sectionAdapter?.sections = drillContents.sections
            }
        }
    }

    private var contents = workoutDrillContents
    // This is cleared when the adapter is detached from its RecyclerView.
    private val mediaHelper = CompositeDisposable()

    // ------------------------------------------------------------------------------------
    // INTERFACES (InteractionHost)
    // ------------------------------------------------------------------------------------

    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event)
    {
        // Inside with(videoPlayer) the controller is the innermost implicit receiver, so the call
        // resolves to its onLifecycleEvent for this view instead of re-entering this override.
        with(videoPlayer) { this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent) }
    }

    fun pausePlayback()
    {
        videoPlayer.pausePlayback()
    }

    fun resumePlayback()
    {
        videoPlayer.resumePlayback()
    }

    override val player: SimpleExoPlayer?
        get() = videoPlayer.player

    fun releasePlayer()
    {
        videoPlayer.releasePlayer()
    }

    // ------------------------------------------------------------------------------------
    // PUBLIC FUNCTIONS
    // ------------------------------------------------------------------------------------

    override fun getItemCount(): Int
    {
        return contents.size
    }

    override fun playLocalVideo(view: StyledPlayerView?, mediaUrl: String, isLocal: Boolean)
    {
        videoPlayer.playLocalVideo(view,  mediaUrl, isLocal)
    }

    override fun setLocalSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, bufferingAlpha: Float)
    {
        videoPlayer.setLocalSource(context, upstreamVideoUrl, playerView, audioButton, bufferingAlpha)
    }

    override fun setAudioButtonVisible(visible: Boolean)
    {
        videoPlayer.setAudioButtonVisible(visible)
    }

    fun bindContent(holder: DrillInstructionsViewHolder, position: Int)
    {
        // A position past the last content is skipped, and the holder keeps whatever it showed
        // before.
        if (position <= contents.lastIndex)
        {
            holder.bind(contents[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrillInstructionsViewHolder
    {
        val binding = ContentDrillInstructionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DrillInstructionsViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: DrillInstructionsViewHolder, position: Int)
    {
        bindContent(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView)
        mediaHelper.clear()
    }
}
