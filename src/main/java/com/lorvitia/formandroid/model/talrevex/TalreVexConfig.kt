/*
 * Groups manufacturer, model and variation with a list of level-to-speed pairs; equality compares
 * all four values.
 */
package com.lorvitia.formandroid.model.talrevex

data class TalreVexConfig(val manufacturer: String, val model: String, val variation: String, val speed: List<TalreVexSpeed>)
