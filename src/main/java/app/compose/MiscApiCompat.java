/*
 * Static one-call bridges to platform APIs for color spaces, notification channels, typeface
 * builders, UTC zone and month-start dates, and text layout justification. Each method keeps no
 * state and passes its arguments on unchanged.
 */
package app.compose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.AssetManager;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.text.StaticLayout;

import java.time.ZoneId;
import java.time.ZonedDateTime;

/** Java bridge for a cluster of newer platform methods. */
public final class MiscApiCompat {
    // --- ColorSpace ----------------------------------------------------------------------------
    public static float getMaxValue(ColorSpace space) {
        // Maximum value of the first component.
        return space.getMaxValue(0);
    }

    public static ColorSpace.Rgb createRgbColorSpace(
            String name,
            float[] primaries,
            float[] whitePoint,
            ColorSpace.Rgb.TransferParameters transferParameters
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    // --- Notification channels -----------------------------------------------------------------
    public static NotificationChannel createNotificationChannel(
            String id,
            String name,
            int importance
    ) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel createStoryChannel(String channelName) {
        // Uses the fixed id story_player_channel with low importance, so repeated calls describe
        // the same channel and only the visible name changes.
        return new NotificationChannel(
                "story_player_channel",
                channelName,
                NotificationManager.IMPORTANCE_LOW
        );
    }

    // --- Typeface.Builder ----------------------------------------------------------------------
    public static Typeface.Builder createTypefaceBuilder(AssetManager assets, String path) {
        // Returns an unbuilt builder; the caller still sets options and calls build to get the
        // Typeface.
        return new Typeface.Builder(assets, path);
    }

    // --- java.time.ZoneId / ZonedDateTime ------------------------------------------------------
    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime firstDayOfMonth(ZonedDateTime now) {
        // Only the day field changes and time, zone and month stay, so the 17th at 10:30 becomes
        // the 1st at 10:30 in the same zone.
        return now.withDayOfMonth(1);
    }

    // --- StaticLayout.Builder ------------------------------------------------------------------
    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        // Changes the caller's builder in place; the setting takes effect when that builder later
        // builds a layout.
        builder.setJustificationMode(mode);
    }
}
