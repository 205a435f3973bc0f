package app.preferences

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

/** Reads the backend's timestamps and writes the app's dates. parse gives 0 for what it can't read. */
object DateFormatter {
    /**
     * Longest first: parse ignores trailing text, so a shorter pattern would drop the time.
     */
    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    /**
     * Built on each read, so it follows a language change and is never shared between threads.
     */
    val formatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm", locale())

    fun locale(): Locale = if (StringFormatter.isEnglish()) Locale.ENGLISH else Locale.CHINA

    fun parse(text: String): Long {
        // Text with an offset, e.g. "2024-05-01T08:00:00+08:00" gives 1714521600000.
        runCatching { return OffsetDateTime.parse(text).toInstant().toEpochMilli() }
        for (pattern in patterns) {
            try {
                // Text without an offset is read in the device's time zone.
                return SimpleDateFormat(pattern, Locale.US).parse(text)?.time ?: continue
            } catch (_: ParseException) {
            }
        }
        // 0 also stands for the epoch itself; parseDate treats anything not above 0 as unreadable.
        return 0L
    }

    fun parseDate(text: String): Date? = parse(text).takeIf { it > 0L }?.let(::Date)

    fun format(millis: Long): String = formatter.format(Date(millis))

    fun formatDate(date: Date?): String = date?.let { SimpleDateFormat("yyyy-MM-dd", locale()).format(it) } ?: ""

    fun formatMillis(millis: Long): String = formatDate(Date(millis))

    /** A moment as the backend writes it (ISO 8601 with the device's offset). */
    fun formatEpochMillis(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date(millis))

    /** A birthday as month and day ("3月5日", "Mar 5"); null when there is none or it can't be read. */
    fun formatMonthDay(birthday: String?): String? =
        birthday?.let(::parseDate)?.let { SimpleDateFormat(if (StringFormatter.isEnglish()) "MMM d" else "M月d日", locale()).format(it) }
}
