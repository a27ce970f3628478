/*
 * Builds JSON request bodies for network calls and turns JSON text back into model objects. Simple
 * key/value bodies are built by hand with org.json JSONObject. Model request objects go through
 * Gson via serialize, which takes a fresh GsonBuilder from GsonBuildHelper on every call.
 * Deserialization instead creates a Gson from one shared companion builder each time. The two
 * deserialize families differ only in whether a syntax error yields null or a
 * DeserializeException, and convertObject chains serialize and deserialize to move a value into
 * another type.
 */
package com.lorvitia.formandroid.util.repository.network

import com.facebook.AccessToken
import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.device.AccessoriesUpdateInfoRequest
import com.lorvitia.formandroid.model.device.formdevice.DeviceSettingsRequest
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.model.request.ChangePassword
import com.lorvitia.formandroid.model.request.DeviceFile
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.model.request.GarminAuth
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.MobileDeviceRequest
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.request.UserClub
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.useractivitypost.FeaturedActivitiesDismissRequest
import com.lorvitia.formandroid.model.useractivitypost.UserActivityIssueReport
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.exception.DeserializeException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances have no fields; the instance methods reach the companion's private gsonBuilder and TAG
 * directly.
 */
class JsonHelper {

    // Writes null in place of null or empty strings
    class NullIfEmptyStringSerializer : JsonSerializer<String> {

        override
        /**
         * With serializeNulls off, Gson drops an object field whose serialized value is null, so a
         * field holding "" is left out of the output. With serializeNulls on, the key is written
         * with a null value instead.
         */
        fun serialize(src: String?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            return if (src == null || src.isEmpty()) {
                null
            } else {
                JsonPrimitive(src)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag when a deserialize call hits a syntax error.
         */
        private val TAG = JsonHelper::class.java.simpleName

        /**
         * Read-only use is intended: the deserialize methods call create() on it each time, and
         * serialize does not touch it.
         */
        private val gsonBuilder: GsonBuilder = GsonBuildHelper.createGson()

        /**
         * Produces a single-key object, e.g. userIdJson("42") gives {"userId":"42"}.
         */
        fun userIdJson(userId: String): String {
            val json = JSONObject()
            json.put("userId", userId)
            return json.toString()
        }

        fun clubNameJson(newClubName: String): String {
            val json = JSONObject()
            json.put("name", newClubName)
            return json.toString()
        }

        /**
         * emailAddressJson and emailJson build the same single "email" key, so either gives
         * identical output for the same input.
         */
        fun emailAddressJson(email: String): String {
            val json = JSONObject()
            json.put("email", email)
            return json.toString()
        }

        /**
         * A throwaway JsonHelper is created only to reach serialize; the instance holds no state.
         */
        fun mobileDeviceJson(device: MobileDeviceRequest) = JsonHelper().serialize(device)

        fun userPlanDetailsJson(userPlanDetails: UserPlanDetails) = JsonHelper().serialize(userPlanDetails)

        fun accessoriesUpdateJson(accessoriesInfo: AccessoriesUpdateInfoRequest) = JsonHelper().serialize(accessoriesInfo)

        fun accessoryRequestJson(accessoryRequest: UserAccessoryRequest) = JsonHelper().serialize(accessoryRequest)

        fun commentContentJson(comment: String): String {
            val json = JSONObject()
            json.put("content", comment)
            return json.toString()
        }

        fun emailJson(email: String): String {
            val json = JSONObject()
            json.put("email", email)
            return json.toString()
        }

        /**
         * The bearer, session, push and auth token builders all delegate to authorizationJson, so
         * each sends its value under "authorizationCode", e.g. {"authorizationCode":"abc"}.
         */
        fun bearerTokenJson(token: String) = authorizationJson(token)

        fun sessionTokenJson(token: String) = authorizationJson(token)

        fun pushTokenJson(token: String) = authorizationJson(token)

        fun authTokenJson(token: String) = authorizationJson(token)

        fun reasonJson(reason: String): String {
            val json = JSONObject()
            json.put("reason", reason)
            return json.toString()
        }

        /**
         * Keys are written as given, with no checks; an empty reportableType or reason is sent as
         * an empty string.
         */
        fun reportJson(reportableType: String, reportableId: String, reason: String): String {
            val json = JSONObject()
            json.put("reportableType", reportableType)
            json.put("reportableId", reportableId)
            json.put("reason", reason)
            return json.toString()
        }

        fun commentJson(commentableType: String, commentableId: String, content: String): String {
            val json = JSONObject()
            json.put("commentableType", commentableType)
            json.put("commentableId", commentableId)
            json.put("content", content)
            return json.toString()
        }

        /**
         * Produces the same shape as reportJson; the comment id goes under the generic
         * "reportableId" key.
         */
        fun commentReportJson(reportableType: String, commentId: String, reason: String): String {
            val json = JSONObject()
            json.put("reportableType", reportableType)
            json.put("reportableId", commentId)
            json.put("reason", reason)
            return json.toString()
        }

        /**
         * This is the shared body for every token or code builder below that sends a single value
         * under "authorizationCode".
         */
        private fun authorizationJson(authorization: String): String {
            val json = JSONObject()
            json.put("authorizationCode", authorization)
            return json.toString()
        }

        fun dismissFeaturedActivitiesJson(dismissedFeaturedActivitiesDismissRequest: FeaturedActivitiesDismissRequest) =
                JsonHelper().serialize(dismissedFeaturedActivitiesDismissRequest)

        fun issueReportJson(issueReport: UserActivityIssueReport) = JsonHelper().serialize(issueReport)

        fun placeIdJson(placeId: GooglePlaceId) = JsonHelper().serialize(placeId)

        fun userEditJson(userEditRequest: UserEditRequest) = JsonHelper().serialize(userEditRequest)

        /**
         * Only the token string is sent under "refreshToken"; any other fields of Token are not
         * included.
         */
        fun refreshTokenJson(refreshToken: Token): String {
            val json = JSONObject()
            json.put("refreshToken", refreshToken.token)
            return json.toString()
        }

        fun registerUserJson(user: RegisterUser) = JsonHelper().serialize(user)

        fun planDetailsJson(planDetails: PlanDetails) = JsonHelper().serialize(planDetails)

        fun planRatingJson(planRating: PlanRating) = JsonHelper().serialize(planRating)

        fun editedPostJson(editedPost: UserActivityEdit) = JsonHelper().serialize(editedPost)

        /**
         * withNullStrings is on here, so String fields of UserActivity holding "" are omitted,
         * since serializeNulls stays off.
         */
        fun userActivityJson(userActivity: UserActivity) = JsonHelper().serialize(userActivity, withNullStrings = true)

        fun loginJson(user: LoginUser) = JsonHelper().serialize(user)

        fun workoutRatingJson(workoutRating: UserActivityWorkoutRating) = JsonHelper().serialize(workoutRating)

        fun userClubJson(userClub: UserClub) = JsonHelper().serialize(userClub)

        fun workoutDetailsJson(workoutDetails: WorkoutDetails) = JsonHelper().serialize(workoutDetails)

        fun customWorkoutJson(customWorkoutDetails: CustomWorkoutDetails) = JsonHelper().serialize(customWorkoutDetails)

        /**
         * The arguments are passed to ChangePassword by position, old password first, so swapping
         * them at a call site would swap the sent values.
         */
        fun passwordChangeJson(oldPassword: String, newPassword: String)
                = JsonHelper().serialize(ChangePassword(oldPassword, newPassword))

        fun customWorkoutSetGroupJson(customWorkoutSetGroup: CustomWorkoutSetGroup)
                = JsonHelper().serialize(customWorkoutSetGroup)

        fun customWorkoutSetJson(customWorkoutSet: CustomWorkoutSet)
                = JsonHelper().serialize(customWorkoutSet)

        fun customDrillJson(customDrill: CustomDrill)
                = JsonHelper().serialize(customDrill)

        fun nameAbbreviationJson(name: String, abbreviation: String): String {
            val json = JSONObject()
            json.put("name", name)
            json.put("abbreviation", abbreviation)
            return json.toString()
        }

        /**
         * As with userActivityJson, empty String fields of DeviceFile are written as null and
         * therefore left out.
         */
        fun deviceFileJson(deviceFile: DeviceFile)
                = JsonHelper().serialize(deviceFile, withNullStrings = true)

        fun bleDeviceInfoJson(device: FormBleDeviceInfo)
                = JsonHelper().serialize(device)

        fun formDeviceJson(device: FormDeviceRequest)
                = JsonHelper().serialize(device)

        fun deviceSettingsJson(deviceSettingsRequest: DeviceSettingsRequest)
                = JsonHelper().serialize(deviceSettingsRequest)

        fun carouselContentJson(carouselContent: EducationCarouselContent)
                = JsonHelper().serialize(carouselContent)

        /**
         * Sends the Facebook SDK AccessToken's token string under "accessToken".
         */
        fun facebookTokenJson(token: AccessToken): String {
            val json = JSONObject()
            json.put("accessToken", token.token)
            return json.toString()
        }

        fun notificationsSettingsJson(settings: NotificationsSettings)
                = JsonHelper().serialize(settings)

        fun emailNotificationsJson(settings: EmailNotificationsSettings)
                = JsonHelper().serialize(settings)

        /**
         * The device, account and auth-code builders send their value under the same
         * "authorizationCode" key as the token builders above.
         */
        fun deviceTokenJson(token: String) = authorizationJson(token)

        fun accountTokenJson(token: String) = authorizationJson(token)

        fun authCodeJson(authCode: String) = authorizationJson(authCode)

        /**
         * Wraps the code and verifier in GarminAuth by position before serializing with Gson
         * defaults.
         */
        fun garminAuthJson(authCode: String, verifier: String)
                = JsonHelper().serialize(GarminAuth(authCode, verifier))

        fun locationJson(location: LatLongLocation)
                = JsonHelper().serialize(location)

        fun goalJson(goal: GoalRequest)
                = JsonHelper().serialize(goal)

        fun followJson(userId: String, followSource: String): String {
            val json = JSONObject()
            json.put("userId", userId)
            json.put("followSource", followSource)
            return json.toString()
        }

        /**
         * "compressed" is always true whatever the list holds. For files ["a.fit","b.fit"] the
         * result is {"files":["a.fit","b.fit"],"compressed":true}, and an empty list gives
         * "files":[].
         */
        fun filesCompressedJson(files: List<Any>): String {
            val fileList = JSONArray(files)
            val json = JSONObject()
            json.put("files", fileList)
            json.put("compressed", true)
            return json.toString()
        }

    }

    /**
     * Round-trips through JSON with serialize's defaults, so null fields are dropped before
     * parsing into the target type. A syntax failure returns null rather than throwing, and a null
     * input serializes to "null" and comes back as null.
     */
    fun convertObject(objectToConvert: Any?, type: Type): Any? {
        return deserializeOrNull<Any>(serialize(objectToConvert), type)
    }

    /**
     * The cast to Type selects the other overload; without it this call would resolve back to
     * itself and recurse.
     */
    fun <T> deserializeOrNull(jsonString: String?, type: Class<T>): T? = deserializeOrNull<T>(jsonString, type as Type)

    fun <T> deserializeOrNull(jsonString: String?, type: Type): T? {
        return try {
            // Gson returns null when jsonString is null. Only JsonSyntaxException is caught here,
            // so other Gson exceptions still reach the caller.
            gsonBuilder.create().fromJson<T>(jsonString, type)
        } catch (err: com.google.gson.JsonSyntaxException) {
            AppLogger.logDebug(TAG, "deserializeResponse error ${err.message} json $jsonString type $type")
            null
        }
    }

    /**
     * The cast to Type routes this call to the Type overload below, as in deserializeOrNull.
     */
    @Throws(DeserializeException::class)
    fun <T> deserializeOrThrow(jsonString: String?, type: Class<T>): T = deserializeOrThrow<T>(jsonString, type as Type)

    @Throws(DeserializeException::class)
    fun <T> deserializeOrThrow(jsonString: String?, type: Type): T {
        try {
            return gsonBuilder.create().fromJson<T>(jsonString,type)
        } catch (err: com.google.gson.JsonSyntaxException) {
            // The cause's message goes only to the debug log; the thrown exception names just the
            // target type.
            AppLogger.logDebug(TAG, "deserializeResponse error ${err.message} json $jsonString type $type")
            throw DeserializeException("Error deserializing $type")
        }
    }

    // withNullStrings writes empty strings as null; serializeNulls keeps null fields in the output
    fun serialize(json: Any?, withNullStrings: Boolean = false, serializeNulls: Boolean = false): String {
        // A new builder is taken per call because registerTypeAdapter and serializeNulls change
        // the builder they are called on. Reusing the shared companion gsonBuilder would leave
        // these options set for later serialize and deserialize calls. This local also shadows
        // that companion field.
        val gsonBuilder = GsonBuildHelper.createGson()
        if (withNullStrings) {
            // Applies only to values serialized as String; other types are unaffected.
            gsonBuilder.registerTypeAdapter(String::class.java, NullIfEmptyStringSerializer())
        }
        if (serializeNulls) {
            // When combined with withNullStrings, fields holding "" appear as explicit nulls
            // instead of being dropped.
            gsonBuilder.serializeNulls()
        }
        return gsonBuilder.create().toJson(json)
    }
}
