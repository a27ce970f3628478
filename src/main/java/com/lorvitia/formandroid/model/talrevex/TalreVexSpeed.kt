/*
 * Pairs a numeric level with a speed; data-class equality compares both doubles exactly.
 */
package com.lorvitia.formandroid.model.talrevex

data class TalreVexSpeed(val level: Double, val speed: Double) {}
