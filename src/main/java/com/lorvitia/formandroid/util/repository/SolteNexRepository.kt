/*
 * Fetches activity metrics, metric history, content pages, a swim graph and personalized workouts
 * through one shared ActivityApi, parsing each raw result with JsonHelper and Gson type tokens
 * inside RxJava map steps. Most calls fall back to an empty list or a default-constructed model
 * when parsing gives null, so subscribers get a value; the metric history call uses
 * deserializeOrThrow instead. Two calls write side effects on each success: profile metrics update
 * the current user and UserPreferences, and personalized workouts store their workout ids. Content
 * pages are parsed twice, once whole and again per section.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.genericcontent.ContentPagesInfo
import com.lorvitia.formandroid.model.genericcontent.TextWithMediaContent
import com.lorvitia.formandroid.model.genericcontent.TipContent
import com.lorvitia.formandroid.model.genericcontent.VideoContent
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ActivityApi
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

object SolteNexRepository {

    private val api = ActivityApi()


    fun getSolteNexByProfile(): Single<List<SolteNexMetrics>> =
        api.fetchActivitySummary()
            .map { result ->
                val resultType = object : TypeToken<List<SolteNexMetrics>>() {}.type
                (JsonHelper().deserializeOrNull(
                    result,
                    resultType
                ) as List<SolteNexMetrics>? ?: listOf()).also {
                    // Stops at the first entry that has a priority-1 metric
                    run loop@{
                        // Each visited entry overwrites the user's distance, so it ends with the
                        // value of the entry holding a priority-1 metric, or of the last entry if
                        // none has one; e.g. entries A, B (priority 1), C leave B's distance and
                        // name, and C is never read. An empty list writes nothing.
                        it.forEach {
                            UserManager.getInstance().currentUser.remainingQualifyingDistance =
                                it.remainingQualifyingDistance

                            // Entries with null metrics are skipped by the safe call, and only the
                            // first priority-1 metric of an entry is used.
                            it.metrics?.find { it.priority == 1 }?.let { topMetric ->
                                UserPreferences.getInstance().putString("currentTopPriority", topMetric.name)
                                // This label exits only the run block, so the whole parsed list is
                                // still returned by also.
                                return@loop
                            }
                        }
                    }
                }
            }

    fun getSolteNexMetricHistory(
        metricType: String,
        startDate: String?,
        endDate: String?
    ): Single<SolteNexHistoryMetric> =
        api.fetchMetrics(
            metricType,
            startDate,
            endDate
        )
            .map { result ->
                val resultType = object : TypeToken<SolteNexHistoryMetric>() {}.type
                // Unlike the other calls here, a parse failure is not replaced by a default, and
                // an exception thrown in map becomes an error of the Single.
                JsonHelper().deserializeOrThrow<SolteNexHistoryMetric>(
                    result,
                    resultType
                )
            }

    fun getSolteNexByActivityId(activityId: String): Single<List<SolteNexMetrics>> =
        api.fetchActivityDetails(activityId)
            .map { detailsResult ->
                val resultType = object : TypeToken<List<SolteNexMetrics>>() {}.type
                // A null parse yields an empty list, with no user or preference updates.
                JsonHelper().deserializeOrNull(detailsResult, resultType)
                    as List<SolteNexMetrics>? ?: listOf()
            }


    fun getContent(pageId: String): Single<Content> =
        api.fetchPage(pageId).map { result ->
            val contentType = object : TypeToken<Content>() {}.type

            (JsonHelper().deserializeOrNull(result, contentType) as Content? ?: Content()).also {
                // Each section's raw content is parsed again according to its type
                it.sections.forEach { section ->
                    when {
                        // The when takes the first flag that is true, so a section matching
                        // several types is parsed only by the earliest branch.
                        section.isVideoContentType -> {
                            val videoContentType = object : TypeToken<VideoContent>() {}.type
                            // Only video sections fall back to a default model; the tip and
                            // text-with-media branches may leave content null.
                            section.content = JsonHelper().deserializeOrNull(
                                section.content.toString(),
                                videoContentType
                            ) as VideoContent? ?: VideoContent()
                        }
                        section.isTipContentType -> {
                            val tipContentType = object : TypeToken<List<TipContent>>() {}.type
                            section.content = JsonHelper().deserializeOrNull(
                                section.content.toString(),
                                tipContentType
                            )
                        }
                        section.isHeaderContentType -> {
                            // Header sections keep no content, just an empty string; sections
                            // matching no flag keep content as first parsed.
                            section.content = ""
                        }
                        section.isTextWithMediaContentType -> {
                            val textContentType =
                                object : TypeToken<TextWithMediaContent>() {}.type
                            section.content = JsonHelper().deserializeOrNull(
                                section.content.toString(),
                                textContentType
                            )
                        }
                    }
                }
            }
        }

    /**
     * Uses the same page fetch as getContent but reads the result as a list of page infos, empty
     * when parsing gives null.
     */
    fun getContentPages(): Single<List<ContentPagesInfo>> =
        api.fetchPage("").map { result ->
            (JsonHelper().deserializeOrNull(
                result,
                object : TypeToken<List<ContentPagesInfo>>() {}.type
            ) as List<ContentPagesInfo>? ?: listOf())
        }


    /**
     * A null parse yields a default-constructed model rather than an error.
     */
    fun getFormSwimGraph(activityId: String): Single<FormScoreSwimTileImages> =
        api.fetchActivity(activityId).map { result ->
            JsonHelper().deserializeOrNull(
                result,
                object : TypeToken<FormScoreSwimTileImages>() {}.type
            ) as FormScoreSwimTileImages? ?: FormScoreSwimTileImages()
        }


    fun getPersonalizedWorkouts(): Single<CalvoZoPersonalizedWorkouts> =
        api.fetchActivities().map { result ->
            (JsonHelper().deserializeOrNull(
                result,
                object : TypeToken<CalvoZoPersonalizedWorkouts>() {}.type
            ) as CalvoZoPersonalizedWorkouts? ?: CalvoZoPersonalizedWorkouts()).also {
                // Runs on every successful emission before subscribers receive the model, storing
                // the id of each workout in list order.
                UserPreferences.getInstance().setPersonalizedWorkoutIds(
                    it.workouts.map { dets -> dets.workout.id }.toMutableList())
            }
        }


}
