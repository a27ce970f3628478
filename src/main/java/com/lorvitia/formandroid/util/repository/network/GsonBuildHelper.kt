/*
 * Configures a GsonBuilder with custom JSON adapters for java.time values and the app's profile,
 * auth, up-next and error types. createGson first registers eleven deserializers, then nine
 * serializers for most of the same classes, then sets a date pattern. UpNext and ErrorMessage get
 * no serializer of their own. The date deserializers turn bad input into null, while the Instant
 * deserializer does not catch errors. The profile deserializers hand the raw string to each type's
 * own lookup function. Serializers map each value back to the single string form the API expects.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.profileresources.PoolLength
import com.lorvitia.formandroid.model.profileresources.PoolLocation
import com.lorvitia.formandroid.model.profileresources.Sport
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.exception.networkexceptions.ErrorMessage
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale

object GsonBuildHelper {

    /**
     * Log tag used by the date deserializers' debug messages.
     */
    val TAG = GsonBuildHelper::class.java.simpleName

    /**
     * Parses an ISO date string with DateUtils.isoDateFormat. An empty string is forced into the
     * catch, and any parse or type failure is logged and returns null, so one bad date leaves that
     * field null instead of aborting the whole parse.
     */
    private fun deserializeLocalDate(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = try {
        if (json.asString.isEmpty()) throw Exception("Date string is empty")
        DateUtils.isoDateFormat.parse(json.asString) { LocalDate.from(it) }
    } catch (e: Exception) {
        AppLogger.logDebug(TAG, "Could not deserialize local date: ${e.message}")
        null
    }

    /**
     * Same contract as deserializeLocalDate, but uses the UTC date-time formatter, and empty or
     * unparsable input becomes null.
     */
    private fun deserializeLocalDateTime(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = try {
        if (json.asString.isEmpty()) throw Exception("Date string is empty")
        DateUtils.getUtcDateTimeFormatter().parse(json.asString) { LocalDateTime.from(it) }
    } catch (e: Exception) {
        AppLogger.logDebug(TAG, "Could not deserialize local date time: ${e.message}")
        null
    }

    private fun deserializeMeasureSystem(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext): MeasureSystem {
        var measureString = json.asString
        // An empty JSON string falls back by default locale: exactly Locale.US gives "Imperial",
        // and any other locale, including en_GB or en_CA, gives "Metric". That string then goes
        // through the normal lookup.
        if (measureString.isNullOrEmpty()) measureString = when {
            Locale.getDefault() == Locale.US -> "Imperial"
            else -> "Metric"
        }
        return MeasureSystem.getMeasureSystemFromString(measureString) }

    /**
     * Gender, Sport, pool length and pool location read the raw string through each type's own
     * lookup, which decides what unknown values map to.
     */
    private fun deserializeGender(json: JsonElement, type: Type, context: JsonDeserializationContext) = Gender.getGenderFromString(json.asString)

    private fun deserializeSport(json: JsonElement, type: Type, context: JsonDeserializationContext) = Sport.getSportFromString(json.asString)

    private fun deserializePoolLength(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = PoolLength.getPoolLengthFromString(json.asString)

    private fun deserializePoolLocation(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = PoolLocation.getPoolLocationFromString(json.asString)

    /**
     * Expects an object carrying an authorizationUrl string. A missing key makes get return null,
     * so the asString call then throws.
     */
    private fun deserializeAuthorizationUrl(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = AuthorizationUrl(json.asJsonObject["authorizationUrl"].asString)

    /**
     * title, subTitle and type are copied as strings, but content is kept as raw JSON text via
     * toString, so nested content is stored unparsed for later decoding. Each of the four keys
     * must be present.
     */
    private fun deserializeUpNext(json: JsonElement, type: Type, context: JsonDeserializationContext ): UpNext {
        val upNext = UpNext()
        upNext.title = json.asJsonObject["title"].asString
        upNext.subTitle = json.asJsonObject["subTitle"].asString
        upNext.type = json.asJsonObject["type"].asString
        upNext.content = json.asJsonObject["content"].toString()
        return upNext
    }

    /**
     * Builds the error field by field. code must be numeric and all three keys present, otherwise
     * an exception escapes from this deserializer.
     */
    private fun deserializeApiError(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ErrorMessage {
        val error = ErrorMessage()
        error.code = json.asJsonObject["code"].asInt
        error.error = json.asJsonObject["error"].asString
        error.description = json.asJsonObject["description"].asString
        return error
    }

    /**
     * The serializers mirror the deserializers for nine types. UpNext and ErrorMessage have none
     * and are written by Gson's default handling.
     */
    private fun registerSerializers(builder: GsonBuilder) {
        builder.registerTypeAdapter(Instant::class.java, serializeInstant)
            .registerTypeAdapter(LocalDate::class.java, serializeLocalDate)
            .registerTypeAdapter(LocalDateTime::class.java, serializeLocalDateTime)
            .registerTypeAdapter(Gender::class.java, serializeGender)
            .registerTypeAdapter(MeasureSystem::class.java, serializeMeasureSystem)
            .registerTypeAdapter(Sport::class.java, serializeSport)
            .registerTypeAdapter(PoolLength::class.java, serializePoolLength)
            .registerTypeAdapter(PoolLocation::class.java, serializePoolLocation)
            .registerTypeAdapter(AuthorizationUrl::class.java, serializeAuthorizationUrl)
    }

    /**
     * Instants are written with DateUtils.getInstantFormatter, while deserializeInstant reads them
     * with the UTC date-time formatter. Both must accept the same text for a value to round-trip.
     */
    private val serializeInstant =
        JsonSerializer { instant: Instant, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                DateUtils.getInstantFormatter().format(instant)
            )
        }
    private val serializeLocalDate =
        JsonSerializer { date: LocalDate, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                DateUtils.isoDateFormat.format(date)
            )
        }
    private val serializeLocalDateTime =
        JsonSerializer { date: LocalDateTime, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                DateUtils.getUtcDateTimeFormatter().format(date)
            )
        }

    /**
     * Maps the two multi-word display strings to API tokens, "Non-binary" to "nonBinary" and
     * "Prefer not to say" to "unspecified". Every other gender string is sent unchanged.
     */
    private val serializeGender =
        JsonSerializer { gender: Gender, _: Type, _: JsonSerializationContext ->
            val genderString = gender.genderString
            JsonPrimitive(
                when (genderString) {
                    "Non-binary" -> "nonBinary"
                    "Prefer not to say" -> "unspecified"
                    else -> genderString
                }
            )
        }

    /**
     * Writes the measure system's unit string as a bare JSON string.
     */
    private val serializeMeasureSystem =
        JsonSerializer { measureSystem: MeasureSystem, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                measureSystem.unit
            )
        }

    private val serializeSport =
        JsonSerializer { poolSport: Sport, _: Type, _: JsonSerializationContext -> JsonPrimitive(
            poolSport.sport
        ) }

    private val serializePoolLength =
        JsonSerializer { poolLength: PoolLength, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                poolLength.poolLength
            )
        }

    /**
     * Lower-cases with the default locale and removes spaces, so a value such as "Open Water" is
     * sent as "openwater".
     */
    private val serializePoolLocation =
        JsonSerializer { poolLocation: PoolLocation, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                    poolLocation.poolLocation?.lowercase(Locale.getDefault())?.replace(" ", "")
            )
        }

    /**
     * Writes only the first component as a bare string, whereas reading expects an object with an
     * authorizationUrl key.
     */
    private val serializeAuthorizationUrl =
        JsonSerializer { authUrl: AuthorizationUrl, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                authUrl.component1()
            )
        }

    /**
     * Function references are wrapped with the JsonDeserializer SAM constructor. For the
     * non-generic UpNext and ErrorMessage, the TypeToken type is the same Type as the class
     * object.
     */
    private fun addDeserializedAdapters(builder: GsonBuilder) {
        builder.registerTypeAdapter(Instant::class.java, deserializeInstant)
            .registerTypeAdapter(LocalDate::class.java, JsonDeserializer(::deserializeLocalDate))
            .registerTypeAdapter(LocalDateTime::class.java, JsonDeserializer(::deserializeLocalDateTime))
            .registerTypeAdapter(MeasureSystem::class.java, JsonDeserializer(::deserializeMeasureSystem))
            .registerTypeAdapter(Gender::class.java, JsonDeserializer(::deserializeGender))
            .registerTypeAdapter(Sport::class.java, JsonDeserializer(::deserializeSport))
            .registerTypeAdapter(PoolLength::class.java, JsonDeserializer(::deserializePoolLength))
            .registerTypeAdapter(PoolLocation::class.java, JsonDeserializer(::deserializePoolLocation))
            .registerTypeAdapter(AuthorizationUrl::class.java, JsonDeserializer(::deserializeAuthorizationUrl))
            .registerTypeAdapter(object : TypeToken<UpNext>() {}.type, JsonDeserializer(::deserializeUpNext))

            .registerTypeAdapter(object : TypeToken<ErrorMessage>() {}.type, JsonDeserializer(::deserializeApiError))
    }

    /**
     * Reads the text as a local date-time in the UTC pattern and pins it to UTC. For example,
     * "2020-01-01T00:00:00Z" would become that instant at offset zero. There is no catch, so empty
     * or malformed input fails the parse.
     */
    private val deserializeInstant =
        JsonDeserializer { json: JsonElement, type: Type, context: JsonDeserializationContext? ->
            DateUtils.getUtcDateTimeFormatter().parse(json.asString) { LocalDateTime.from(it) }.toInstant(
                ZoneOffset.UTC
            )
        }

    /**
     * Returns the configured builder rather than a Gson, so callers can add settings before
     * calling create. setDateFormat applies to java.util.Date values handled by Gson's built-in
     * date adapter, not to the java.time types registered above.
     */
    fun createGson(): GsonBuilder = GsonBuilder()
        .also{ addDeserializedAdapters(it) }
        .also { registerSerializers(it) }
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss[.SSS]'Z'")

}
