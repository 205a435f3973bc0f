/*
 * Draws the story scenario screen from the view model's state: a spinner while loading, and
 * otherwise a two-column grid where each cell is a 180 dp box holding one ScenarioCard. The card
 * stacks an emoji badge, title, description and a start chip, tinted from the scenario's gradient
 * colours. Its click goes straight to the handler the grid builds for that item.
 */
package app.story.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import com.quarero.ui.screens.story.EducationalStoriesViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * This private card fills whatever size its parent gives it, so the grid's fixed-height box
 * decides both its height and where the bottom chip sits.
 */
@Composable
private fun ScenarioCard(
    scenario: EducationScenarioItem,
    onClick: () -> Unit
) {
    Card(onClick = onClick) {
        // The background fades from white to the first gradient colour at 12% opacity; indexing
        // [0] throws if gradientColors is empty.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color.White,
                            scenario.gradientColors[0].copy(alpha = 0.12f)
                        )
                    )
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Clip comes before background, so the gradient is painted as a 42 dp circle
                // behind the emoji.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Brush.linearGradient(scenario.gradientColors))
                        .size(42.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(scenario.emoji, style = MaterialTheme.typography.titleLarge)
                }
                // A 999 dp corner radius exceeds half of any chip height, so the corners clamp and
                // the badge renders as a pill.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(AppColors.primary.copy(alpha = 0.12f))
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "✦",
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.primary
                    )
                }
            }

            // The title and the description are each capped at two lines, which keeps the text
            // block bounded inside the fixed-height card.
            Text(
                scenario.title,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )

            Text(
                scenario.description,
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.textSecondary,
                maxLines = 2
            )

            // The weighted spacer takes all leftover column height and pins the start chip to the
            // card's bottom; this relies on the bounded height that fillMaxSize receives.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(AppColors.primary.copy(alpha = 0.12f))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The label and the arrow are separate Text nodes spaced 4 dp apart, both
                        // in the primary colour.
                        Text(
                            text = "开始",
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.SemiBold,
                            color = AppColors.primary
                        )
                        Text(
                            text = "→",
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * The scenario list ("寓教于乐"): a back button, the title and the scenarios as cards, two a row; a
 * card reports its scenario code to [onNavigateToStory].
 */
@Composable
fun EducationalStoriesScreen(
    onBack: () -> Unit,
    onNavigateToStory: (String) -> Unit,
    viewModel: EducationalStoriesViewModel = hiltViewModel()
) {
    // Reading value here subscribes the composable to the state flow, so each new uiState triggers
    // recomposition.
    val uiState = viewModel.uiState.collectAsState().value
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localize("返回"))
            }
            Text(localize("寓教于乐"), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        // While isLoading is true the grid is not composed at all; only a centred spinner fills
        // the space below the header.
        if (uiState.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            // Two fixed columns split the width equally, with 12 dp between cells and 12 dp of
            // outer padding applied inside fillMaxSize.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each scenario gets a 180 dp box that the card fills, so every cell in a row has
                // the same height.
                items(uiState.scenarios) { item ->
                    Box(modifier = Modifier.height(180.dp)) {
                        // The click handler is built per item from the navigation callback and
                        // that scenario.
                        ScenarioCard(scenario = item, onClick = ItemClickAction(onNavigateToStory, item))
                    }
                }
            }
        }
    }
}
