/*
 * Shows full-screen success dialogs built on one shared composable. StoryGeneratedSuccessOverlay
 * and VoiceCloneSuccessOverlay fill in localized text and ButtonConfig entries and hand them to
 * SuccessOverlay. SuccessOverlay draws a dimmed scrim, a springing check icon, the message and
 * optional title, an optional preview-audio toggle and up to two buttons. One AudioPlayerHolder
 * per overlay is shared by the preview toggle and both buttons. Each button releases it before
 * running its action, and it is released again when the overlay leaves composition.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppColors

/**
 * Passes no subtitle, so this overlay never shows the preview-audio button.
 */
@Composable
fun StoryGeneratedSuccessOverlay(
    message: String = localize("故事音频制作完成！"),
    onPlay: () -> Unit,
    onLater: () -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    SuccessOverlay(
        message = message,
        primary = ButtonConfig(
            text = localize("立即播放"),
            icon = NavIcon.PlayArrow(),
            action = onPlay
        ),
        secondary = ButtonConfig(
            text = localize("稍后再说"),
            icon = null,
            action = onLater
        ),
        onDismiss = onDismiss
    )
}

@Composable
fun SuccessOverlay(
    message: String,
    title: String? = null,
    primary: ButtonConfig? = null,
    secondary: ButtonConfig? = null,
    subtitle: String? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Both values start at their "hidden" values (scale 0.8, alpha 0) and are plain state rather
    // than animated values. The effect below sets them to 1, so the change lands in the next
    // recomposition without interpolation.
    var animateIn by remember { mutableFloatStateOf(0.8f) }
    var alpha by remember { mutableFloatStateOf(0f) }
    // Remembered so the same holder survives recompositions. The release calls in the button
    // handlers and in the DisposableEffect all act on this one instance.
    val audioState = remember { AudioPlayerHolder() }


    // Keyed on Unit, so this runs once when the overlay first enters composition.
    LaunchedEffect(Unit) {
        animateIn = 1f
        alpha = 1f
    }

    // Back press and other dismiss requests call onDismiss if one is given, and do nothing
    // otherwise. Clicks outside are ignored. usePlatformDefaultWidth = false lets the scrim Box
    // cover the whole window.
    Dialog(onDismissRequest = { onDismiss?.invoke() }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        // The scrim alpha is 0.7 * alpha, so it goes from 0 to 0.7 black once the launch effect
        // sets alpha to 1.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f * alpha))
                // Swallows clicks on the scrim without a ripple
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(32.dp)
                    .scale(animateIn),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // A white 80dp circle holding a 70dp icon, which leaves a 5dp white ring around
                // the check mark.
                Box(
                    modifier = Modifier
                        .padding(top =  20.dp)
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The target starts at 0 and is flipped to 1 after the first composition, so
                    // animateFloatAsState plays from 0 to 1 instead of starting at full size.
                    var iconTarget by remember { mutableFloatStateOf(0f) }
                    LaunchedEffect(Unit) {
                        iconTarget = 1f
                    }

                    // A damping ratio of 0.6 is below 1, so the icon overshoots past full size
                    // before settling.
                    val iconScale by animateFloatAsState(
                        targetValue = iconTarget,
                        animationSpec = spring(dampingRatio = 0.6f, stiffness = 200f),
                        label = "iconScale"
                    )

                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        modifier = Modifier
                            .size(70.dp)
                            .scale(iconScale),
                        contentDescription = localize("成功"),
                        tint = AppColors.success
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(text = message, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    // Shown whenever title is non-null, even if it is empty, in smaller, slightly
                    // translucent text under the message.
                    if (title != null) Text(text = title, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp, textAlign = TextAlign.Center)
                }

                // Shown only for a non-empty subtitle. The playing flag is read from the holder
                // during composition, and taps forward the holder and the subtitle to
                // toggleAudioPlayback.
                if (!subtitle.isNullOrEmpty()) PreviewAudioButton(playing = audioState.playing.value, onClick = { toggleAudioPlayback(audioState, subtitle) })

                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Releasing first stops any preview audio before the caller's action runs.
                    // Both buttons follow the same order.
                    if (primary != null) PrimaryButton(text = primary.text, icon = primary.icon, onClick = { audioState.release(); primary.action() })
                    if (secondary != null) SecondaryButton(text = secondary.text, onClick = { audioState.release(); secondary.action() })
                }

                Spacer(Modifier.height(20.dp))
            }
        }
    }

    // onDispose runs when the overlay leaves composition. This covers the back-press path, which
    // does not otherwise release the holder. After a button tap, release is reached twice.
    DisposableEffect(Unit) { onDispose { audioState.release() } }
}

/**
 * The secondary button only calls onDismiss. When onDismiss is null, that button releases the
 * audio and otherwise does nothing. subtitle has no default, so callers must pass it, possibly
 * null.
 */
@Composable
fun VoiceCloneSuccessOverlay(
    message: String = localize("声音克隆成功！"),
    subtitle: String?,
    primaryText: String = localize("开始创作故事"),
    secondaryText: String = localize("回到首页"),
    onCreate: () -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    SuccessOverlay(
        message = message,
        title = null,
        primary = ButtonConfig(
            text = primaryText,
            icon = NavIcon.Sparkles(),
            action = onCreate
        ),
        secondary = ButtonConfig(
            text = secondaryText,
            icon = NavIcon.Home(),
            action = { onDismiss?.invoke() }
        ),
        subtitle = subtitle,
        onDismiss = onDismiss
    )
}

@Composable
fun PreviewAudioButton(playing: Boolean, onClick: () -> Unit) {
    // Surface's onClick makes the whole 48dp pill clickable. Its width follows
    // PreviewAudioButtonContent.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .height(48.dp)
            .wrapContentWidth(),
        shape = RoundedCornerShape(25.dp),
        color = Color.White
    ) {
        PreviewAudioButtonContent(playing)
    }
}

@Composable
fun PrimaryButton(text: String, icon: NavIcon? = null, onClick: () -> Unit) {
    // With a transparent container and zero content padding, everything visible inside the 56dp
    // button comes from PrimaryButtonContent.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        // PrimaryButtonContent returns a function that is invoked with the Button's RowScope
        // receiver.
        PrimaryButtonContent(icon, text)(this)
    }
}

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Same pattern as the primary button: the content function is applied to the TextButton's
        // RowScope.
        SecondaryButtonContent(text)(this)
    }
}
