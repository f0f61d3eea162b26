package unnamed

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatsTest {
    @Test fun prices() {
        assertEquals("1\u00a0773,96 z\u0142", DateFormats.formatPrice(1773.96))
        assertEquals("17,00 z\u0142", DateFormats.formatPrice(17.0))
        assertNull(DateFormats.formatPrice(null))
    }

    @Test fun dottedDates() {
        assertEquals("20.01.2026", DateFormats.toDottedDate("2026-01-20"))
        assertEquals("12.03.2026", DateFormats.toDottedDate("2026-03-12T08:00:00Z"))
        assertEquals("20/01/2026", DateFormats.toDottedDate("20/01/2026 r."))
        assertEquals("2026-1", DateFormats.toDottedDate("2026-1"))
        assertEquals("", DateFormats.toDottedDate(null))
    }

    @Test fun dateTimesInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"))
        try {
            assertEquals("20.01.2026 11:15", DateFormats.formatDateTime("2026-01-20T10:15:00Z"))
            assertEquals("20.01.2026 09:15", DateFormats.formatDateTime("2026-01-20T10:15:00+02:00"))
            assertEquals("20.07.2026 12:15", DateFormats.formatDateTime("2026-07-20 10:15:00.123"))
            assertEquals("2026-01-20 ab:cd", DateFormats.formatDateTime("2026-01-20Tab:cd:ef"))
            assertEquals("wczoraj", DateFormats.formatDateTime("wczoraj"))
            assertEquals("", DateFormats.formatDateTime(null))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
