package com.lorvitia.formandroid.model.request

/**
 * Swim type request carrying the swimmer type value; can be built from a lap-swim flag.
 */
data class SwimTypeRequest(val swimmerType: String) {

    /**
     * True maps to lapSwimmer, false to intervalSwimmer; this constructor yields no other value.
     */
    constructor(isLapSwim: Boolean) : this(if (isLapSwim) LAP_SWIM else INTERVALS)

    companion object {
        private const val INTERVALS = "intervalSwimmer"
        private const val LAP_SWIM = "lapSwimmer"
    }
}
