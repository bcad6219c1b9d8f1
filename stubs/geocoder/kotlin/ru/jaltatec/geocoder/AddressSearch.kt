// Stand-in for the address search of Android's Geocoder, which needs Google's servers that these
// machines lack (used for runs and tests, not shipped with the app). This Robolectric shadow, which
// the tests and the start command install (src/test/resources/robolectric.properties), finds the
// addresses of the stub data (stubs/server/data/tracker.json, "addresses") whose words the query's
// words begin, case and ё aside, in the data's order.
package ru.jaltatec.geocoder

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.jaltatec.stubserver.Rec
import ru.jaltatec.stubserver.Store
import ru.jaltatec.stubserver.StubServer
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs
import ru.jaltatec.stubserver.str

@Implements(Geocoder::class)
class AddressSearch {
    /** The form the app's search by name reaches on SDK 35; the app gives no bounds (all 0). */
    @Implementation
    fun getFromLocationName(
        name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
        upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener
    ) {
        val query = words(name)
        val found = addresses.filter { a -> query.isNotEmpty() && query.all { q -> words(line(a)).any { it.startsWith(q) } } }
        listener.onGeocode(found.take(maxResults).map(::address))
    }

    companion object {
        /** The addresses known, from the stub data. */
        val addresses: List<Rec> by lazy { Store(StubServer.defaultDataFile()).data.obj("tracker").recs("addresses") }

        private fun words(text: String) =
            text.lowercase().replace('ё', 'е').split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

        private fun line(a: Rec) = listOfNotNull(a.str("locality"), a.str("street"), a.str("house")).joinToString(", ")

        private fun address(a: Rec) = Address(Locale.getDefault()).apply {
            locality = a.str("locality"); thoroughfare = a.str("street"); subThoroughfare = a.str("house")
            setAddressLine(0, line(a))
            latitude = (a["latitude"] as Number).toDouble(); longitude = (a["longitude"] as Number).toDouble()
        }
    }
}
