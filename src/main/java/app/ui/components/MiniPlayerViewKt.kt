/*
 * Renders a floating mini player that is shown only while the player service reports a current
 * item and active playback, and that the user can drag around the screen. Four service flows drive
 * the title, the progress bar and the play or pause icon. Position is kept as an offset from a
 * default bottom-right anchor that is derived from the measured container size. The layout
 * callback records that size. A launched effect turns any saved absolute position into an offset.
 * Each drag end clamps the card, snaps it to the nearer side and writes its absolute coordinates
 * to shared preferences.
 */
package app.ui.components

import app.i18n.localize
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quarero.data.model.NowPlayingItem
import app.login.PlayerService
import app.theme.AppColors
import kotlin.math.roundToInt

/**
 * Composable with no return value; its taps call back to navigate to the full player or to close
 * after stopping playback.
 */
@Composable
fun MiniPlayerView(
    playerService: PlayerService,
    onNavigateToPlayer: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected as Compose state, so any new emission recomposes this view.
    val currentItem: NowPlayingItem? by playerService.currentItemFlow.collectAsState()
    val isPlaying: Boolean by playerService.isPlayingFlow.collectAsState()
    val currentPosition: Long by playerService.positionFlow.collectAsState()
    val duration: Long by playerService.durationFlow.collectAsState()

    val miniPlayerDuration = duration
    // Progress is a position-to-duration ratio, falling back to 0 when the duration is zero or
    // negative to avoid dividing by it; for example, 30000 ms of 120000 ms gives 0.25.
    val progress = if (miniPlayerDuration > 0) currentPosition.toFloat() / miniPlayerDuration else 0f

    val context = LocalContext.current
    // Container size starts at 0 and stays there until the first layout callback, so anchors
    // computed before then are negative.
    val screenWidthPx = remember { mutableStateOf(0f) }
    val screenHeightPx = remember { mutableStateOf(0f) }
    var containerWidth by screenWidthPx
    var containerHeight by screenHeightPx
    // Bottom system bar inset as of the last layout pass
    var measuredBottomInset by remember { mutableStateOf(0f) }

    // Drag offsets in pixels, added to the anchor (maxX, maxY); (0, 0) means the card sits at its
    // default bottom-right spot.
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    val isDragging = remember { mutableStateOf(false) }

    // Read once per composition lifetime; -1 is the "nothing saved" sentinel that the restore
    // check tests with >= 0.
    val savedX = remember { context.getSharedPreferences("mini_player_prefs", Context.MODE_PRIVATE).getFloat("miniPlayerPositionX", -1f) }
    val savedY = remember { context.getSharedPreferences("mini_player_prefs", Context.MODE_PRIVATE).getFloat("miniPlayerPositionY", -1f) }

    val density = LocalDensity.current
    val playerWidth = 200.dp
    val playerHeight = 56.dp
    val margin = 16.dp
    // The default anchor keeps 80 dp above the bottom inset, while dragging may go as low as the
    // 16 dp margin.
    val bottomMargin = with(density) { 80.dp.toPx() }

    // Read on every recomposition and copied into measuredBottomInset by the layout callback, so
    // anchor math uses the inset seen at the last layout.
    val bottomSafeArea = with(density) { WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().toPx() }

    // Offsets are relative to the default bottom-right anchor; restore a saved absolute position once sizes are known
    LaunchedEffect(containerWidth, containerHeight, measuredBottomInset) {
        // Restoring waits for a real size, because with a zero-sized container the anchor would be
        // wrong and the offset computed from it would misplace the card.
        if (containerWidth > 0f && containerHeight > 0f) {
            if (savedX >= 0 && savedY >= 0) {
                val maxX = with(density) { containerWidth - playerWidth.toPx() - margin.toPx() }
                val maxY = with(density) { containerHeight - playerHeight.toPx() - measuredBottomInset - bottomMargin }
                // Saved values are absolute, so subtracting the anchor gives the offset that
                // renders back at the same spot, since maxX + (savedX - maxX) equals savedX.
                offsetX = savedX - maxX
                offsetY = savedY - maxY
            }
        }
    }

    // Nothing is composed unless there is an item and it is playing, and the layout callback below
    // only runs while this branch is shown.
    if (currentItem != null && isPlaying) {
        // Anchor of the default position: the right edge minus width and margin, and the bottom
        // minus height, inset and the 80 dp margin.
        val maxX = with(density) { containerWidth - playerWidth.toPx() - margin.toPx() }
        val maxY = with(density) { containerHeight - playerHeight.toPx() - measuredBottomInset - bottomMargin }

        Box(
            modifier = modifier
                .fillMaxSize()
                .onGloballyPositioned { coords ->
                containerWidth = coords.size.width.toFloat()
                // Writing these states recomposes the view and restarts the restore effect, whose
                // keys include them.
                containerHeight = coords.size.height.toFloat()
                // The inset is stored with the size so that the launched effect and the drag
                // clamps both see one consistent layout.
                measuredBottomInset = bottomSafeArea
            },
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .offset {
                        // The lambda form of offset reads state during placement, so drag updates
                        // move the card without recomposing the content.
                        IntOffset(
                            (maxX + offsetX).roundToInt(),
                            (maxY + offsetY).roundToInt()
                        )
                    }
                    .width(playerWidth)
                    .height(playerHeight)
                    .shadow(
                        elevation = 12.dp,
                        shape = RoundedCornerShape(28.dp),
                        ambientColor = Color.Black.copy(alpha = 0.15f),
                        spotColor = Color.Black.copy(alpha = 0.15f),
                    )
                    .scale(
                        if (isDragging.value) 1.05f else 1f
                    )
                    .clip(RoundedCornerShape(28.dp))
                    .background(Color.White, RoundedCornerShape(28.dp))
                    .pointerInput(maxX, maxY) {
                        // Keyed on maxX and maxY, so the gesture detector restarts when the anchor
                        // changes; otherwise onDragEnd would use stale anchors.
                        detectDragGestures(
                            onDragStart = { isDragging.value = true },
                            onDragEnd = {
                                isDragging.value = false
                                val finalX = maxX + offsetX
                                val finalY = maxY + offsetY

                                val safeX = finalX.coerceIn(
                                    margin.toPx(),
                                    containerWidth - playerWidth.toPx() - margin.toPx()
                                )
                                val safeY = finalY.coerceIn(
                                    margin.toPx(),
                                    containerHeight - playerHeight.toPx() - measuredBottomInset - margin.toPx()
                                )

                                // Snap to the nearer horizontal edge
                                val finalSafeX = if (safeX < containerWidth / 2) {
                                    // Snap test compares the card's left edge, not its centre,
                                    // with half the width; at density 2 and width 1080 px the card
                                    // is 400 px and the margin 32 px, so a drop at x = 300 snaps
                                    // to 32, giving offsetX = 32 - 648 = -616.
                                    margin.toPx()
                                } else {
                                    // Right snap position equals maxX, so the resulting offsetX is
                                    // 0.
                                    containerWidth - playerWidth.toPx() - margin.toPx()
                                }
                                offsetX = finalSafeX - maxX
                                offsetY = safeY - maxY

                                val storedX = finalSafeX
                                val storedY = maxY + offsetY
                                context.getSharedPreferences("mini_player_prefs", Context.MODE_PRIVATE)
                                    .edit()
                                    .putFloat("miniPlayerPositionX", storedX)
                                    .putFloat("miniPlayerPositionY", storedY)
                                    .apply()
                            }
                        ) { change, dragAmount ->
                            change.consume()
                            // Offsets accumulate raw pixel deltas with no clamping while the
                            // finger is down; limits apply only in onDragEnd.
                            offsetX += dragAmount.x
                            offsetY += dragAmount.y
                        }
                    }
                    .clickable { onNavigateToPlayer() },
                contentAlignment = Alignment.TopStart,
            ) {
                // Content row inside the 56 dp card, with 12 dp gaps between artwork, text column
                // and the two buttons.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Placeholder artwork: Offset.Infinite as the gradient end makes it run to the
                    // box's bottom-right corner, giving a diagonal sweep.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                Brush.linearGradient(
                                    colors = listOf(
                                        AppColors.gradientStart,
                                        AppColors.gradientEnd
                                    ),
                                    start = Offset.Zero,
                                    end = Offset.Infinite,
                                )
                            ),

                        contentAlignment = Alignment.Center,
                    ) {
                        // Decorative icon, so contentDescription is null and accessibility
                        // services skip it.
                        Icon(
                            imageVector = Icons.Default.MusicNote,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.White,
                        )
                    }

                    // The weight makes the text column take all the width the fixed-size artwork
                    // and buttons leave over.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null item yields an empty title, and long titles are cut to one line
                        // with an ellipsis.
                        Text(
                            text = currentItem?.title ?: "",
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.Medium,
                            color = AppColors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )

                        // Progress is passed as a lambda, so the indicator reads the latest value
                        // each time it draws.
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(2.dp)),
                            color = AppColors.gradientStart,
                            trackColor = AppColors.gradientStart.copy(alpha = 0.2f),
                        )
                    }

                    // Toggling only asks the service to change state; the icon follows once
                    // isPlayingFlow emits the new value.
                    IconButton(
                        onClick = {
                            playerService.togglePlayPause()
                        },
                        modifier = Modifier.size(32.dp)
                    ) {
                        // Icon and accessibility label are both chosen from isPlaying, and the
                        // label text goes through localize as its key.
                        Icon(
                            imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                            contentDescription = localize(if (isPlaying) "暂停" else "播放"),
                            tint = AppColors.textPrimary,
                        )
                    }

                    // Stop runs before onClose, so playback has been asked to end before the
                    // caller removes this view.
                    IconButton(
                        onClick = {
                            playerService.stop()
                            onClose()
                        },
                        modifier = Modifier.size(24.dp),
                    ) {
                        // Close icon has no content description, so it carries no spoken label of
                        // its own.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = AppColors.textPrimary,
                        )
                    }
                }
            }
        }
    }
}
