package soltenex

import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics

/** The smart coach metrics of the profile, as this screen names their model. */
typealias SolteNexMetric = SolteNexMetrics
