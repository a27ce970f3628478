/*
 * Describes one backend environment a build can target: base endpoint URL, display name, log level
 * and application id, plus client, Facebook and support credentials copied from AppResources
 * whenever an instance is created. The nested subclasses each fix the four constructor values, and
 * defaultEnvironments builds a fresh list holding one instance of each. configureBuildEnvironment
 * reads whatever FormAndroid_Application.buildEnvironment holds when called, passes its Facebook
 * app id and client token to the Facebook SDK, then sets the shared ApiClient host.
 */
package com.lorvitia.formandroid.model.system

import com.facebook.FacebookSdk
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.ApiEndpoints

open class BuildEnvironment(
        var baseEndpointUrl: String,
        var envName: String,
        val logLevel: Int,
        val appId: String
    ) {

    /**
     * These fields are read from AppResources at construction, so each instance keeps the values
     * current at that moment, and being var they can be replaced per instance.
     */
    var clientId: String? = AppResources.clientId
    var clientSecret: String? = AppResources.clientSecret

    var fbAppId: String= AppResources.facebookAppId
    /**
     * Starts null and nothing in this class assigns it.
     */
    var fbSecret: String? = null
    var fbClientToken: String= AppResources.facebookClientToken

    var zendeskToken: String? = AppResources.zendeskBearerToken

    companion object {
        /**
         * Each constant equals the envName one subclass passes, so comparing envName against these
         * identifies the environment.
         */
        const val DEVELOPMENT = "Development"
        const val DEV_PATRICK = "Dev Patrick"
        const val DEV_SPONGEBOB = "Dev Spongebob"
        const val DEV_SQUIDWARD = "Dev Squidward"
        const val PRODUCTION = "Production"
        const val STAGING = "Staging"

        fun configureBuildEnvironment() {
            val currentBuildEnvironment: BuildEnvironment = FormAndroid_Application.buildEnvironment
            FacebookSdk.setApplicationId(currentBuildEnvironment.fbAppId)
            FacebookSdk.setClientToken(currentBuildEnvironment.fbClientToken)

            // A configured app path takes precedence over the environment's base URL
            if ("app".length > 0) {
                // If getInstance() or buildBaseUrl returns null, host becomes an empty string
                // rather than null.
                ApiClient.host = ApiClient.getInstance()?.buildBaseUrl("app") ?: ""
            } else {
                ApiClient.host = currentBuildEnvironment.baseEndpointUrl
            }
        }

        /**
         * The getter builds a new list on every read, so each access creates new instances that
         * re-read AppResources; the four development variants come first, then Staging and
         * Production.
         */
        val defaultEnvironments: List<BuildEnvironment>
            get() {
                val allEnvironments: MutableList<BuildEnvironment> = ArrayList<BuildEnvironment>()
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.Development())
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.DevSpongebob())
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.DevSquidward())
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.DevPatrick())
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.Staging())
                allEnvironments.add(com.lorvitia.formandroid.model.system.BuildEnvironment.BuildType.Production())
                return allEnvironments
            }
    }

    /**
     * Acts only as a namespace: its nested classes extend BuildEnvironment, not BuildType.
     */
    sealed class BuildType {
        /**
         * The four development variants share log level 3 and the ".dev" app id, differing only in
         * URL and name.
         */
        class Development constructor() : BuildEnvironment(
            ApiEndpoints.Companion.developmentUrl(),
            "Development", 3, "com.lorvitia.formandroid.dev"
        ) {}

        class DevSquidward constructor() : BuildEnvironment(
            ApiEndpoints.Companion.devSquidwardUrl(),
            "Dev Squidward", 3, "com.lorvitia.formandroid.dev"
        ) {}

        class DevSpongebob constructor() : BuildEnvironment(
            ApiEndpoints.Companion.devSpongebobUrl(),
            "Dev Spongebob", 3, "com.lorvitia.formandroid.dev"
        ) {}

        class DevPatrick constructor() : BuildEnvironment(
            ApiEndpoints.Companion.devPatrickUrl(),
            "Dev Patrick", 3, "com.lorvitia.formandroid.dev"
        ) {}

        /**
         * Staging and Production both use log level 4 but each has its own app id.
         */
        class Staging constructor() : BuildEnvironment(
            ApiEndpoints.Companion.stagingUrl(),
            "Staging", 4, "com.lorvitia.formandroid.staging"
        ) {}

        class Production constructor() : BuildEnvironment(
            ApiEndpoints.Companion.productionUrl(),
            "Production", 4, "com.lorvitia.formandroid"
        ) {}
    }

}
