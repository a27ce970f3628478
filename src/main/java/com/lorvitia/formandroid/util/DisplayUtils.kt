package com.lorvitia.formandroid.util

/** The density helpers, under the names that some screens and adapters import. */
typealias DisplayUtils = DensityUtils

typealias DimenUtils = DensityUtils
