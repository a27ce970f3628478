/*
 * Describes one BLE response by its raw response type code, an optional command type, data type
 * and indeterminate operation code, and a file type number. Three lookup maps turn these codes
 * into string resource ids, and getters resolve the ids to localized text on every access. Each
 * instance builds its own copies of the maps. Equality and hashing cover all five fields. toString
 * shows localized names for the response type and operation, and raw values for the other three
 * fields.
 */
package app.bluetooth2

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import workouts.CommandProto
import workouts.FileRecordProto
import workouts.FileTransferProto

/**
 * Only responseType is required; the rest default to null, or to 0 for formFileType.
 */
class FormBleResponseType(
    val responseType : Int,
    val commandType: CommandProto.Command.CommandType? = null,
    val dataType: FileTransferProto.FileChunk.FileChunkDataType? = null,
    val indeterminateOp: Int?=null,
    val formFileType: Int = 0
) {
    // Keys are the raw BLE response type codes
    private val responseTypeNames: HashMap<Int, Int> = hashMapOf(
        Pair(-1, StringResourceIds.bleResponseType_invalid),
        Pair(0, StringResourceIds.bleResponseType_none),
        Pair(
            1,
            StringResourceIds.bleResponseType_writeResponse
        ),
        Pair(
            2,
            StringResourceIds.bleResponseType_commandResponse
        ),
        Pair(
            3,
            StringResourceIds.bleResponseType_dataResponse
        ),
        Pair(
            4,
            StringResourceIds.bleResponseType_fileResponse
        ),
        Pair(
            5,
            StringResourceIds.bleResponseType_writeNoResponse
        ),
        Pair(
            6,
            StringResourceIds.bleResponseType_indeterminateResponse
        )
    )

    /**
     * For example, responseType 3 gives the dataResponse string, and 9 has no entry, so it gives
     * the invalid string.
     */
    val responseTypeName
        get() = AppResources.getString(responseTypeNames[responseType] ?: StringResourceIds.bleResponseType_invalid)

    // Keys are the raw indeterminate operation codes
    private val indeterminateOpNames: HashMap<Int, Int> = hashMapOf(
        Pair(-1, StringResourceIds.bleResponseType_invalid),
        Pair(0, StringResourceIds.indeterminateOp_sendFileOp),
        Pair(1, StringResourceIds.indeterminateOp_deviceSettingsRequestOp),
        Pair(2, StringResourceIds.indeterminateOp_receiveFileOp),
        Pair(3, StringResourceIds.indeterminateOp_receiveFormOp),
    )

    /**
     * A null indeterminateOp finds no entry, so it also resolves to the invalid string.
     */
    val indeterminateOpName
        get() = AppResources.getString(
            indeterminateOpNames[indeterminateOp] ?: StringResourceIds.bleResponseType_invalid
        )

    /**
     * Keys are the proto enum numbers, plus 0 for reserved. Unknown numbers fall back to
     * formFileType_invalid, not the BLE invalid string the other maps use.
     */
    private val formFileTypeNames: HashMap<Int, Int> = hashMapOf(
        Pair(0, StringResourceIds.formFileType_reservedFileType),
        Pair(FileRecordProto.FileRecord.FileRecordType.SWIM_PASSPORT.number, StringResourceIds.formFileType_swimPassport),
        Pair(FileRecordProto.FileRecord.FileRecordType.DEVICE_SETTINGS_V2.number, StringResourceIds.formFileType_deviceSettingV2),
        Pair(FileRecordProto.FileRecord.FileRecordType.DEVICE_DASHBOARDS_V2.number, StringResourceIds.formFileType_deviceDashboardV2),
        Pair(FileRecordProto.FileRecord.FileRecordType.SWIM_SPA_SETTINGS.number, StringResourceIds.formFileType_talreVexSetting),
        Pair(FileRecordProto.FileRecord.FileRecordType.WORKOUT_DATA.number, StringResourceIds.formFileType_workoutData),
        Pair(FileRecordProto.FileRecord.FileRecordType.SAVED_WORKOUTS.number, StringResourceIds.formFileType_savedWorkout),
        Pair(FileRecordProto.FileRecord.FileRecordType.WORKOUTS_INFO.number, StringResourceIds.formFileType_workoutsInfo),
        Pair(FileRecordProto.FileRecord.FileRecordType.SUBSCRIPTION_INFO.number, StringResourceIds.formFileType_subscriptionInfo),
        Pair(FileRecordProto.FileRecord.FileRecordType.PLAN_INFO.number, StringResourceIds.formFileType_planInfo),
        Pair(FileRecordProto.FileRecord.FileRecordType.DEVICE_ENTITLEMENT.number, StringResourceIds.formFileType_deviceEntitlement),
        Pair(FileRecordProto.FileRecord.FileRecordType.IMPORTED_WORKOUTS_INFO.number, StringResourceIds.formFileType_importedWorkoutInfo),
        Pair(FileRecordProto.FileRecord.FileRecordType.SWIM_STATS.number, StringResourceIds.formFileType_swimStat),
        Pair(FileRecordProto.FileRecord.FileRecordType.USER_PROFILE_V2.number, StringResourceIds.formFileType_userProfileV2),
    )

    val formFileTypeName
        get() = AppResources.getString(formFileTypeNames[formFileType] ?: StringResourceIds.formFileType_invalid)

    companion object {}

    /**
     * Compares all five constructor fields; the lookup maps do not take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormBleResponseType) return false

        if (responseType != other.responseType) return false
        if (commandType != other.commandType) return false
        if (dataType != other.dataType) return false
        if (indeterminateOp != other.indeterminateOp) return false
        if (formFileType != other.formFileType) return false

        return true
    }

    /**
     * Uses the same five fields as equals, with the usual 31 multiplier; null fields count as 0,
     * so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = responseType.hashCode()
        result = 31 * result + (commandType?.hashCode() ?: 0)
        result = 31 * result + (dataType?.hashCode() ?: 0)
        result = 31 * result + (indeterminateOp?.hashCode() ?: 0)
        result = 31 * result + formFileType.hashCode()
        return result
    }

    /**
     * Reads string resources through the two name getters each time it is called; formFileType is
     * printed as its raw number.
     */
    override fun toString(): String {
        return "FormBleResponseType(responseType=${this.responseTypeName}," +
                " commandType=$commandType," +
                " dataType=$dataType," +
                " indeterminateOp=${this.indeterminateOpName}," +
                " formFileType=$formFileType)"
    }
}
