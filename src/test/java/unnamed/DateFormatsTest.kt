/*
 * Checks that DateFormats passes unknown formats through unchanged, returns an empty string or
 * null for null input, and converts ISO timestamps into the device's default zone.
 */
package unnamed

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatsTest {
    // Full dates and prices show on the tax and subscription screens; these are the other inputs.
    @Test fun datesAndPricesOutsideTheScreensCases() {
        // A trailing " r." is stripped from a slashed date, while a year-month value with no day
        // passes through untouched.
        assertEquals("20/01/2026", DateFormats.toDottedDate("20/01/2026 r."))
        assertEquals("2026-1", DateFormats.toDottedDate("2026-1"))
        assertEquals("", DateFormats.toDottedDate(null))
        assertNull(DateFormats.formatPrice(null))
    }

    @Test fun dateTimesInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        // The default zone is global to the process, so it is set here and restored in finally to
        // keep other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"))
        try {
            // A Z time of 10:15 in January shows as 11:15 at UTC+1, and an offset of +02:00 gives
            // 09:15. A zoneless time is read as UTC and shown in summer time at UTC+2 as 12:15,
            // with the fraction dropped.
            assertEquals("20.01.2026 11:15", DateFormats.formatDateTime("2026-01-20T10:15:00Z"))
            assertEquals("20.01.2026 09:15", DateFormats.formatDateTime("2026-01-20T10:15:00+02:00"))
            assertEquals("20.07.2026 12:15", DateFormats.formatDateTime("2026-07-20 10:15:00.123"))
            // Unparseable time parts keep the date and swap the T for a space; plain words pass
            // through unchanged.
            assertEquals("2026-01-20 ab:cd", DateFormats.formatDateTime("2026-01-20Tab:cd:ef"))
            assertEquals("wczoraj", DateFormats.formatDateTime("wczoraj"))
            assertEquals("", DateFormats.formatDateTime(null))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
