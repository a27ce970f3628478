/*
 * Runs ExoPlayer media downloads as a DownloadService, and passes 0 as the foreground notification
 * id so the base class does not post a foreground notification. Downloads go through the download
 * manager that ExoPlayerCaches provides, and waiting requirements are scheduled with the platform
 * job scheduler.
 */
package com.lorvitia.formandroid.service

import android.app.Notification
import app.player.ExoPlayerCaches
import app.resources.DrawableIds
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper

/**
 * Download service for ExoPlayer media, running without a foreground notification id.
 */
class ExoPlayerDownloadService :
	DownloadService(
		0
	) {

	companion object {}

	override fun getDownloadManager(): DownloadManager = ExoPlayerCaches.getDownloadManagerInstance(this)

	/**
	 * Whatever the downloads list holds, builds a download-completed notification on the
	 * "exoplayer_channel" channel, with no content intent and no message.
	 */
	override fun getForegroundNotification(downloads: MutableList<Download>): Notification {
        return DownloadNotificationHelper(this, "exoplayer_channel")
            .buildDownloadCompletedNotification(
                this,
                DrawableIds.ic_push_notification,
                null,
                null
            )
	}

	override fun getScheduler(): Scheduler {
		// Schedules with the platform job scheduler under job id 1.
		return PlatformScheduler(this, 1)
	}
}
