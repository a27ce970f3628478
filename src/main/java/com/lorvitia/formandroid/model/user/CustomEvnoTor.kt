/*
 * Holds heart-rate zones. getAnalyticZone concatenates a "Z" label for each zone number found in
 * both sets whose maxBPM differs, for example "Z2Z4". Zones missing from either side are skipped.
 */
package com.lorvitia.formandroid.model.user

data class CustomEvnoTor(
  val zones : List<Zones> = emptyList()
) {

  fun getAnalyticZone( customEvnoTor: CustomEvnoTor) : String {
    val sb = StringBuilder()
    sb.append("")
    customEvnoTor.zones.forEach { newZone ->
      this.zones.forEach { oldZone ->
        if(oldZone.zoneNumber == newZone.zoneNumber && oldZone.maxBPM != newZone.maxBPM ) {
          sb.append("Z${newZone.zoneNumber}")
        }
      }
    }

    return sb.toString()
  }
}
