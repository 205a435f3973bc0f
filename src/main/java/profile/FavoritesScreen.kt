/*
 * Shows the user's favorite stories as a list of cards and lets them play a story or remove it
 * from favorites. The screen reads a state flow from the view model, asks it to load favorites
 * once, and then shows one of four views: loading, error, empty or the list. Each card turns its
 * story into an id string and a category string from resolveStoryCategory, and passes them to the
 * play callback. The same category string picks the badge label. Removing a favorite first opens a
 * confirmation dialog held in the card's own remembered state, and only then sends the story id to
 * the view model's unfavoriteStory.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.Story
import com.quarero.ui.screens.profile.FavoritesViewModel
import app.theme.AppColors

@Composable
fun FavoritesScreen(
    onNavigateBack: () -> Unit,
    onPlayStory: (String, String) -> Unit,
    viewModel: FavoritesViewModel = hiltViewModel()
) {
    // Each new value from the view model's flow recomposes the screen, so every branch below
    // reflects the latest loading, error and favorites fields.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // 加载收藏数据
    LaunchedEffect(Unit) {
        // The constant Unit key starts this effect once when the screen enters composition, not on
        // every recomposition; retry from the error view calls the same load again.
        viewModel.loadFavorites()
    }

    SecondaryPageScaffold(
        title = localize("我的收藏"),
        onBackClick = onNavigateBack
    ) { paddingValues ->
        when {
            // Branch order matters: loading wins even if favorites are already present, so the
            // list is hidden during a reload.
            uiState.isLoading -> {
                LoadingView(
                    modifier = Modifier.padding(paddingValues),
                    message = localize("加载中...")
                )
            }
            // An error is shown only when there is nothing to display; if favorites exist
            // alongside an error message, the list branch is reached and the error is not shown.
            uiState.errorMessage != null && uiState.favorites.isEmpty() -> {
                ErrorView(
                    modifier = Modifier.padding(paddingValues),
                    message = uiState.errorMessage ?: localize("加载失败"),
                    onRetry = {
                        viewModel.loadFavorites()
                    }
                )
            }
            // Reached with no error and no favorites, which is the plain empty case.
            uiState.favorites.isEmpty() -> {
                EmptyFavoritesView(
                    modifier = Modifier.padding(paddingValues)
                )
            }
            else -> {
                // Removal passes only the story id to the view model and drops the category; the
                // card disappears only once the view model emits a favorites list without it.
                FavoritesList(
                    stories = uiState.favorites,
                    onStoryClick = { storyId, storyType -> onPlayStory(storyId, storyType) },
                    onStoryRemove = { storyId, _ ->
                        viewModel.unfavoriteStory(storyId)
                    },
                    modifier = Modifier.padding(paddingValues)
                )
            }
        }
    }
}

@Composable
fun EmptyFavoritesView(modifier: Modifier = Modifier) {
    // Fills the padded content area and centers a large outlined heart over two lines of hint
    // text.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.FavoriteBorder,
                contentDescription = null,
                tint = AppColors.textSecondary.copy(alpha = 0.5f),
                modifier = Modifier.size(80.dp)
            )

            Text(
                text = localize("还没有收藏故事"),
                style = MaterialTheme.typography.titleLarge,
                color = AppColors.bodyColor,
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = localize("发现喜欢的故事就收藏起来吧"),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textSecondary
            )
        }
    }
}

@Composable
fun FavoritesList(
    stories: List<Story>,
    onStoryClick: (String, String) -> Unit,
    onStoryRemove: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 20dp content padding insets the first and last cards as well as the sides, and cards are
    // spaced 16dp apart.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keying by story id lets each card's remembered dialog flag follow its story when items
        // are removed; LazyColumn requires these keys to be unique within the list.
        items(
            items = stories,
            key = { it.id }
        ) { story ->
            FavoriteCard(
                story = story,
                onClick = { onStoryClick(story.id.toString(), resolveStoryCategory(story)) },
                onRemove = { onStoryRemove(story.id.toString(), resolveStoryCategory(story)) }
            )
        }
    }
}

@Composable
fun FavoriteCard(
    story: Story,
    onClick: () -> Unit,
    onRemove: () -> Unit
) {
    // Per-card flag for the remove confirmation; it lives in this card's composition, so opening
    // one card's dialog does not affect others.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Tapping anywhere on the card plays the story; the clip and the shape use the same 20dp
    // radius so the ripple matches the outline.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp)),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // 标题和收藏按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the title column all width left over after the heart button,
                // which keeps the button pinned to the right edge.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = story.title,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.titleColor
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // 分类标签
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label comes from the resolved category, but the color and emoji use
                        // the raw category field. For example, storyType "custom" gives the label
                        // 创作故事, while "user" or any other unlisted value falls to 我的故事.
                        CategoryBadge(
                            category = localize(when (resolveStoryCategory(story)) {
                                "library" -> "故事库"
                                "custom" -> "创作故事"
                                "education" -> "寓教故事"
                                else -> "我的故事"
                            }),
                            color = getCategoryColor(story.category),
                            emoji = getEmoji(story.category)
                        )

                        // The age text appears only when the story has an age group.
                        story.ageGroup?.let { age ->
                            Text(
                                text = "$age",
                                style = MaterialTheme.typography.labelSmall,
                                color = AppColors.textSecondary
                            )
                        }
                    }
                }

                // The filled red heart does not remove anything by itself; it only opens the
                // confirmation dialog below.
                IconButton(
                    onClick = { showDeleteDialog = true },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = Color.Red
                    )
                ) {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = "取消收藏"
                    )
                }
            }

            // The preview after this spacer cuts content to 100 characters and adds "..." only
            // when it was longer. For example, 250 characters show 100 plus "...", and exactly 100
            // show no dots. Null content shows as an empty line, and maxLines 3 may shorten it
            // further with an ellipsis.
            Spacer(modifier = Modifier.height(12.dp))

            // 故事简介
            Text(
                text = story.content.orEmpty().take(100) + if (story.content.orEmpty().length > 100) "..." else "",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.bodyColor,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 底部信息
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // 播放次数
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = null,
                            tint = AppColors.textSecondary,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The play count is printed as is, with no shortening of large numbers.
                        Text(
                            text = "${story.playCount}",
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }

                    // 收藏
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Favorite,
                            contentDescription = null,
                            tint = AppColors.textSecondary,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "${story.favoriteCount}",
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                }

                // This footer text is the same localized label on every card, not taken from the
                // story.
                Text(
                    text = localize("作者"),
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.textSecondary
                )
            }
        }
    }

    // 确认取消收藏对话框
    if (showDeleteDialog) {
        // Confirm calls onRemove first and then closes the dialog. Cancel and dismissing the
        // dialog only close it, so no removal is sent.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = {
                Text(localize("取消收藏"))
            },
            text = {
                Text(
                    text = "确定将「${story.title}」从收藏中移除？",
                    color = AppColors.bodyColor
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onRemove()
                        showDeleteDialog = false
                    }
                ) {
                    Text(localize("移除"), color = Color.Red)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text(localize("取消"))
                }
            }
        )
    }
}

/**
 * Returns the category string used for navigation and badges. A nonblank storyType wins, otherwise
 * the category field is used. For example, storyType " Educational " becomes "education", a null
 * storyType with category "User" gives "user", and category "misc" gives "library".
 */
fun resolveStoryCategory(story: Story): String {
    // The value is lowercased and trimmed, and blank results become null, so whitespace-only types
    // fall through to the category field.
    val normalized = story.storyType
        ?.lowercase()
        ?.trim()
        ?.takeIf { it.isNotBlank() }
    if (normalized != null) {
        // Any other nonblank storyType is returned unchanged, even one outside library, custom,
        // user and education.
        return if (normalized == "educational") "education" else normalized
    }
    // A null category becomes an empty string, which lands in the else branch as "library".
    val category = story.category.orEmpty().lowercase()
    return when (category) {
        "custom", "user", "library" -> category
        "educational", "education" -> "education"
        else -> "library"
    }
}
