/*
 * Lays out the voice-sample playback card: a round play button, then, only when the model has a
 * sample URL, a progress bar with elapsed and total time, then a status line. The caller owns all
 * playback state; this composable only reads the flags, progress and seconds it is given and
 * reports taps through onClick. Loading takes priority over playing in both the button face and
 * the status text.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.AppColors

import com.quarero.data.model.VoiceModel

/** 播放卡内容 */
@Composable
internal fun PlaybackCardContent(
        voiceModel: VoiceModel,
        isLoadingAudio: Boolean,
        isPlaying: Boolean,
        progress: Float,
        positionSeconds: Long,
        durationSeconds: Long,
        onClick: () -> Unit,
) {
  // Fixed diameter of the circular button; the spinner (28dp) and icon (32dp) are sized to fit
  // inside it.
  val buttonSize = 72.dp

  // Playable when either sampleAudioUrl (null or empty counts as missing) or voiceSampleUrl is
  // non-empty; e.g. a null sampleAudioUrl with a set voiceSampleUrl still enables playback.
  val canPlay = !voiceModel.sampleAudioUrl.isNullOrEmpty() || voiceModel.voiceSampleUrl.isNotEmpty()
  // Taps never reach onClick while audio is loading or when there is nothing to play.
  val enabled = !isLoadingAudio && canPlay

  Column(
          modifier = Modifier.padding(20.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // 圆形播放按钮
    Box(
            modifier =
                    Modifier.size(buttonSize)
                            .clip(CircleShape)
                            .background(AppColors.primary)
                            .clickable(
                                    enabled = enabled,
                                    onClick = remember(onClick) { ClickAction(onClick = onClick) },
                            ),
            contentAlignment = Alignment.Center,
    ) {
      // The spinner replaces the icon while loading, whatever isPlaying says.
      if (isLoadingAudio) {
        CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color.White, strokeWidth = 2.dp)
      } else {
        // Same icon and description choice as PlayPauseIcon, but sized to 32dp.
        Icon(
                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = localize(if (isPlaying) "暂停" else "播放"),
                modifier = Modifier.size(32.dp),
                tint = Color.White,
        )
      }
    }

    Spacer(Modifier.height(16.dp))

    // The progress bar and time labels appear only when there is a sample; the spacers around them
    // stay either way.
    if (canPlay) {
      // 播放进度条
      Column(
              modifier = Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
      ) {
        // Progress is passed as a lambda, remembered per progress value so a new lambda is created
        // only when the value changes.
        LinearProgressIndicator(
                progress = remember(progress) { ProgressProvider(progress = progress) },
                modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                color = AppColors.primary,
                trackColor = Color.Gray.copy(alpha = 0.2f),
                strokeCap = StrokeCap.Round,
        )

        Spacer(Modifier.height(8.dp))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
          // Minutes and seconds from whole seconds: 125 gives 02:05; minutes are not wrapped into
          // hours, so 3725 gives 62:05.
          Text(
                  text = "%02d:%02d".format(positionSeconds / 60, positionSeconds % 60),
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  style = MaterialTheme.typography.bodySmall,
          )

          // Total length uses the same format, so the two labels line up at opposite ends of the
          // row.
          Text(
                  text = "%02d:%02d".format(durationSeconds / 60, durationSeconds % 60),
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  style = MaterialTheme.typography.bodySmall,
          )
        }
      }
    }

    Spacer(Modifier.height(12.dp))

    // Loading is checked first, so a caller reporting both loading and playing shows the loading
    // text.
    Text(
            text =
                    localize(
                            when {
                              isLoadingAudio -> "正在加载..."
                              isPlaying      -> "正在播放..."
                              else           -> "点击播放声音样本"
                            },
                    ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
    )
  }
}
