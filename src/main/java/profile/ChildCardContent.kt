/*
 * Draws one child profile as a full-width row with three parts: an avatar image or gender
 * placeholder, then a column with the name and an age and gender line, then an icon button
 * followed by a faded chevron. All text and images come from the ChildProfile given at
 * construction. The only interaction wired up here is the icon button, which calls onClick. invoke
 * must run inside a Compose composition.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarero.data.model.ChildProfile
import app.compose.SpacerHelper
import app.preferences.StringFormatter
import app.theme.AppColors

class ChildCardContent(

    private val profile: ChildProfile,

    private val onClick: () -> Unit

) {

    /**
     * Every recomposition reads the profile fields again, since this class keeps no state of its
     * own.
     */
    @Composable
    operator fun invoke(

        scope: ColumnScope

    ) {

        // Puts 16dp of padding on every side and centres the children vertically, so the 56dp
        // avatar lines up with the two-line text column.
        Row(

            modifier = Modifier.fillMaxWidth().padding(

                Dp(

                    16f

                )

            ),

            verticalAlignment = Alignment.CenterVertically

        ) {

            // Without an avatar a gender-based placeholder is shown instead
            if (

                profile.avatar != null

            ) {

                // An empty string is handled like null, so an avatar of "" never reaches
                // AsyncImage and the placeholder is drawn instead.
                if (

                    profile.avatar.length > 0

                ) {

                    // Coil loads the avatar string asynchronously and crops it to fill a 56dp
                    // square, which is passed through SpacerHelper.rounded with 18.
                    AsyncImage(

                        model = profile.avatar,

                        contentDescription = localize(

                            "宝宝头像"

                        ),

                        modifier = SpacerHelper.rounded(

                            18,

                            Modifier.size(

                                Dp(

                                    56f

                                )

                            )

                        ),

                        contentScale = ContentScale.Companion.Crop

                    )

                } else {

                    // This branch runs for an empty avatar string and passes the raw gender value,
                    // null included.
                    AvatarPlaceholder(

                        gender = profile.gender

                    )

                }

            } else {

                AvatarPlaceholder(

                    gender = profile.gender

                )

            }

            // Leaves a fixed 16dp gap between the avatar and the text.
            SpacerHelper.spacer(

                16f,

                Modifier

            )

            // weight(1f) gives the text column all width left over after the avatar, spacer,
            // button and chevron, which pushes those trailing icons to the right edge; the name
            // and the detail row sit 6dp apart.
            Column(

                modifier = Modifier.weight(

                    1f

                ),

                verticalArrangement = Arrangement.spacedBy(

                    Dp(

                        6f

                    )

                ),

                horizontalAlignment = Alignment.Start

            ) {

                Text(

                    text = profile.name,

                    color = AppColors.textPrimary,

                    fontSize = 17.sp,

                    fontWeight = FontWeight.Companion.Bold

                )

                Row(

                    verticalAlignment = Alignment.Top,

                    horizontalArrangement = Arrangement.spacedBy(

                        Dp(

                            12f

                        )

                    )

                ) {

                    // Both checks must pass before the age text is drawn: null skips it, and so
                    // does any value whose toInt() is 0 or less; a value of 3 passes and is
                    // formatted into the "%s岁" pattern.
                    if (

                        profile.age != null

                    ) {

                        if (

                            profile.age.toInt() > 0

                        ) {

                            Text(

                                text = StringFormatter.format(

                                    "%s岁",

                                    *arrayOf<Any>(

                                        profile.age.toInt()

                                    )

                                ),

                                color = AppColors.textSecondary,

                                fontSize = 12.sp

                            )

                        }

                    }

                    // 1 is shown as a boy, 0 as a girl, anything else as empty text
                    Text(

                        text = run {

                            // A null gender leaves early with empty text, but the Text is still
                            // emitted, so the 12dp spacing after a shown age still applies.
                            val gender = profile.gender ?: return@run ""

                            if (

                                gender != 1

                            ) {

                                if (

                                    gender != 0

                                ) {

                                    return@run ""

                                }

                                return@run localize(

                                    "女孩"

                                )

                            }

                            return@run localize(

                                "男孩"

                            )

                        },

                        color = AppColors.textSecondary,

                        fontSize = 12.sp

                    )

                }

            }

            // The constructor's onClick is handed straight to this button, so tapping this icon,
            // and not the row, triggers it; the icon itself comes from
            // ChildProfileListComposables.deleteIconLambda.
            IconButton(

                onClick = onClick,

                content = ChildProfileListComposables.deleteIconLambda

            )

            // The chevron is decorative: its null content description makes screen readers skip
            // it, and an alpha of 0.3 dims the secondary text colour.
            Icon(

                imageVector = Icons.Filled.ChevronRight,

                contentDescription = null,

                modifier = Modifier.size(

                    Dp(

                        20f

                    )

                ),

                tint = AppColors.textSecondary.copy(

                    alpha = 0.3f

                )

            )

        }

    }

}
