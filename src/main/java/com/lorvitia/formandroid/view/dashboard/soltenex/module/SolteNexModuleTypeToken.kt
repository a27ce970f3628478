package com.lorvitia.formandroid.view.dashboard.soltenex.module

import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.google.gson.reflect.TypeToken

/**
 * Capturing the type as a subclass keeps SolteNexMetrics available to Gson at runtime.
 */
class SolteNexModuleTypeToken : TypeToken<SolteNexMetrics>()
