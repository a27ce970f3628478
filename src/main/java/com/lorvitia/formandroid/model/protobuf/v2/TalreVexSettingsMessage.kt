/*
 * Builds the TalreVexConfigurations message for the device from the paired accessory and the
 * configuration list stored as JSON in UserPreferences. generateTalreVexSettingsMessage parses
 * that list and picks the entry matching the accessory's manufacturer and model. It converts that
 * entry with getTalreVexConfigurationObject, which adds one Level per speed setting through
 * getLevelConfigurationObject.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.talrevex.TalreVexConfig
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.TalreVexHelper
import com.google.gson.reflect.TypeToken
import workouts.TalreVexConfigurationsProto.TalreVexConfigurations
import workouts.TalreVexConfigurationsProto.TalreVexConfigurations.Configuration
import workouts.TalreVexConfigurationsProto.TalreVexConfigurations.Level

class TalreVexSettingsMessage {
    companion object{
        private fun getLevelConfigurationObject(levelNumber: Double, speed: Double): Level{
            val builder = Level.newBuilder()
            // toInt truncates toward zero, so a level of 3.7 is sent as 3; the speed is narrowed
            // from Double to Float.
            builder.setLevelNumber(levelNumber.toInt())
            builder.setSpeed(speed.toFloat())
            return builder.build()
        }

        private fun getTalreVexConfigurationObject(config:TalreVexConfig): Configuration{
            val builder = Configuration.newBuilder()
            builder.setManufacturerName(TalreVexHelper.getBrandName(config.manufacturer))
            builder.setModelName(TalreVexHelper.getModelDisplayName(config.model))
            builder.setVariantName(config.variation)
            // Levels are added in the stored list's order; an empty speed list gives a
            // configuration with no levels.
            config.speed.forEach { speedConfig ->
                builder.addLevelConfigurations(getLevelConfigurationObject(speedConfig.level, speedConfig.speed))
            }

            return builder.build()

        }

            fun generateTalreVexSettingsMessage(pairedTalreVex: UserAccessory?): TalreVexConfigurations {
                val builder = TalreVexConfigurations.newBuilder()

                // With no paired accessory, the message is returned with no configurations.
                pairedTalreVex?.let {
                    val jsonCodec = JsonHelper()
                    val talreVexJson = UserPreferences.getInstance().getString("talreVexConfig", "")
                    val type = object : TypeToken<ArrayList<TalreVexConfig>>() {}.type
                    // A missing preference falls back to the default string passed above. If
                    // deserializeOrNull yields null, no configuration is added.
                    val talreVexConfigList = jsonCodec.deserializeOrNull<List<TalreVexConfig>>(talreVexJson, type)

                    talreVexConfigList?.let { configList ->
                        val config = configList.firstOrNull { it.manufacturer == pairedTalreVex.manufacturer && it.model == pairedTalreVex.model }
                        config?.let { builder.addConfigurations(getTalreVexConfigurationObject(it)) }
                    }
                }

                return builder.buildPartial()
            }
    }

}
