package app.compose

import app.i18n.localize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Small modifier and spacer helpers the screens share; sizes are in dp. */
object SpacerHelper {
    /** Clips to rounded corners of the given radius. */
    fun rounded(radius: Number, modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(radius.toFloat().dp))

    /**
     * Pads all four sides; a Number goes through Float, so 8 and 8.0 both give 8.dp.
     */
    fun padded(padding: Number, modifier: Modifier): Modifier = modifier.padding(padding.toFloat().dp)

    /** A vertical gap of the given height. */
    @Composable
    fun spacer(height: Number, modifier: Modifier) {
        // Adds only the height to the given modifier; width comes from the caller's modifier.
        Spacer(modifier.height(height.toFloat().dp))
    }

    /** A vertical gap, then the label localised, for the text drawn below it. */
    @Composable
    fun spacerWithLabel(height: Number, modifier: Modifier, label: String): String {
        // Emits the spacer and returns the text; the caller draws the label.
        spacer(height, modifier)
        return localize(label)
    }
}
