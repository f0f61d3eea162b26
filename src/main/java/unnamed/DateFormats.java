package unnamed;

import java.text.DecimalFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public abstract class DateFormats {

    public static final Locale POLISH_LOCALE;
    public static final DateTimeFormatter isoFormatter;
    public static final DateTimeFormatter localFormatter;
    /**
     * Built on the first getValue() through LazyValue rather than in the static block.
     */
    public static final LazyValue priceFormat;

    static {
        POLISH_LOCALE = Locale.forLanguageTag("pl-PL");

        priceFormat = new LazyValue(new IndexedInitializer(26));

        isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

        localFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", POLISH_LOCALE);
    }

    /**
     * Takes the first ten characters and, when splitting on '-' yields three parts, reorders them,
     * so YYYY-MM-DD... becomes DD.MM.YYYY; other ten-character prefixes come back as they are,
     * shorter strings unchanged, and null as empty.
     */
    public static String toDottedDate(String dateStr) {
        if (dateStr != null && dateStr.length() >= 10) {
            String trimmed = dateStr.substring(0, 10);
            List parts = StringUtil.split(trimmed, new String[]{"-"}, 6);
            if (parts.size() == 3) {
                Object y = parts.get(0);
                Object m = parts.get(1);
                Object d = parts.get(2);
                return d + "." + m + "." + y;
            }
            return trimmed;
        }
        return dateStr == null ? "" : dateStr;
    }

    public static String formatDateTime(String dateStr) {
        Instant instant = null;

        if (dateStr != null && !StringUtil.isBlank(dateStr)) {
            // Parsers are tried in turn: an ISO instant, then an ISO offset date-time, then the
            // first 19 characters as yyyy-MM-dd HH:mm:ss read as UTC; each failure falls through
            // to the next.
            try {
                instant = Instant.parse(dateStr);
            } catch (Throwable notInstant) {
                try {
                    instant = OffsetDateTime.parse(dateStr).toInstant();
                } catch (Throwable notOffsetDateTime) {
                    String normalized = dateStr.replace('T', ' ');
                    if (normalized.length() >= 19) {
                        String prefix = normalized.substring(0, 19);
                        try {
                            LocalDateTime ldt = LocalDateTime.parse(prefix, isoFormatter);
                            instant = ldt.toInstant(ZoneOffset.UTC);
                        } catch (Throwable notLocalDateTime) {
                            // skip
                        }
                    }
                }
            }
        }

        if (instant != null) {
            // Rendered in the device's default zone, so a UTC value can show a different hour or
            // day locally.
            ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
            return localFormatter.format(zdt);
        }

        if (dateStr == null) {
            return "";
        }

        // When nothing parses, blank input included, the text is cut by StringUtil.take to 16 and
        // any 'T' becomes a space.
        String fallback = StringUtil.take(dateStr, 16);
        return fallback.replace('T', ' ');
    }

    public static String formatPrice(Double priceVal) {
        if (priceVal != null) {
            double num = priceVal.doubleValue();
            DecimalFormat df = (DecimalFormat) priceFormat.getValue();
            // A null price yields null rather than an empty string.
            return df.format(num) + " zł";
        }
        return null;
    }
}
