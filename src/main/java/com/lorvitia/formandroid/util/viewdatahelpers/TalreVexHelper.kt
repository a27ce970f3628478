package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.talrevex.TalreVexConfig
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken

/**
 * Swim spa catalog helper.
 */
abstract class TalreVexHelper {

    /**
     * A category item or a model entry in the swim spa model catalog.
     * Category items have [manufacturerKey] set; model entries have [manufacturerKey] + [model] + [variation].
     *
     * @param isCategory Whether this is a manufacturer category header.
     * @param displayText The display name shown in the UI.
     * @param manufacturerKey The raw manufacturer catalog key.
     * @param model The raw model catalog key (empty for categories).
     * @param variation The speed variation key (empty for categories).
     */
    data class TalreVexItem(
        val isCategory: Boolean,
        val displayText: String,
        val manufacturerKey: String,
        val model: String = "",
        val variation: String = ""
    )

    companion object {

        /** Swim spa brand keys. */
        private object Brand {
            /**
             * These values must match the manufacturer keys in the stored config for the localized
             * names to be used.
             */
            const val THERMO_SPAS = "thermoSpas"
            const val SWIM_LIFE = "swimLife"
            const val HYDRO_POOL = "hydropool"
            const val JACUZZI = "jacuzzi"
        }

        /** Maps a manufacturer catalog key to its localized brand display name. */
        fun getBrandName(manufacturerKey: String): String = when (manufacturerKey) {
            // Any key not listed here falls through to formatKey instead of failing.
            Brand.JACUZZI -> AppResources.getString(StringResourceIds.talreVex_brand_jacuzzi)
            Brand.HYDRO_POOL -> AppResources.getString(StringResourceIds.talreVex_brand_hyeropool)
            Brand.SWIM_LIFE -> AppResources.getString(StringResourceIds.talreVex_brand_swimLife)
            Brand.THERMO_SPAS -> AppResources.getString(StringResourceIds.talreVex_brand_thermoSpas)
            else -> UnitFormatter.capitalize(manufacturerKey)
        }

        /** Maps a model catalog key to its display name. */
        fun getModelName(modelKey: String): String = when (modelKey) {
            "aquaTrainer" -> "AquaTrainer"
            "expert" -> "Expert"
            "powerActive" -> "PowerActive"
            "fit" -> "Fit"
            "sport" -> "Sport"
            "executiveTrainer" -> "Executive Trainer"
            "powerPro" -> "PowerPro"
            "diamond" -> "Diamond"
            "platinum" -> "Platinum"
            else -> UnitFormatter.capitalize(modelKey)
        }

        /** The model name with "Executive Trainer" abbreviated. */
        fun getModelDisplayName(modelKey: String): String = if (modelKey == "executiveTrainer") {
            "Exec Trainer"
        } else {
            // Every key except executiveTrainer gets the same name as getModelName.
            getModelName(modelKey)
        }

        /**
         * Complete manufacturer list with localized display names.
         */
        fun getManufacturers(): ArrayList<TalreVexItem> {
            val list = ArrayList<TalreVexItem>()
            // Category items carry only the key, so model and variation keep their empty defaults.
            fun addItem(key: String) {
                list.add(TalreVexItem(true, getBrandName(key), key))
            }
            // Items are added in alphabetical key order, and the returned list keeps that order.
            addItem(Brand.HYDRO_POOL)
            addItem(Brand.JACUZZI)
            addItem(Brand.SWIM_LIFE)
            addItem(Brand.THERMO_SPAS)
            return list
        }

        /**
         * All swim spa models from the config stored in preferences,
         * each labelled with its model name and speed variation.
         */
        fun getTalreVexModelList(): ArrayList<TalreVexItem> {
            // A missing preference is read as the empty-string default rather than null.
            val jsonString = UserPreferences.getInstance().getString("talreVexConfig", "")
            val type = object : TypeToken<ArrayList<TalreVexConfig>>() {}.type
            val gson = JsonHelper()
            // A null result from deserialization gives an empty list instead of an exception.
            val result = gson.deserializeOrNull(jsonString, type) as List<TalreVexConfig>? ?: return ArrayList()
            val list = ArrayList<TalreVexItem>()
            for (config in result) {
                // Unknown model keys are still listed, with a name from formatKey.
                val modelName = getModelName(config.model)
                val variationLabel = AppResources.getFormattedString(
                    StringResourceIds.talreVex_speedVariation, config.variation
                )
                // For example, model "fit" gives "Fit" followed by the localized speed-variation
                // label for its variation.
                val displayText = "$modelName $variationLabel"
                // manufacturer is copied from the config without being checked against the Brand
                // keys.
                list.add(
                    TalreVexItem(false, displayText, config.manufacturer, config.model, config.variation)
                )
            }
            return list
        }
    }
}
