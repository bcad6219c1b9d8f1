package ru.jaltatec.esiaauthorizator.view

import ru.jaltatec.esiaauthorizator.data.EsiaRegion

/**
 * What the region screens ask of their activity.
 */
interface EsiaRegionFragmentsInteractor {

    fun regionSelected(region: EsiaRegion)

    fun selectRegion()
}
