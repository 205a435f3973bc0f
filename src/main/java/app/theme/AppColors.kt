package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's one colour palette: warm and child-friendly (orange/coral primary, sky-blue accent),
 * dark text on light, cream surfaces. Each name the screens read is here once; names that play the
 * same part share a value.
 */
object AppColors {
    private val Orange = Color(0xFFFF8A3D)
    private val OrangeDark = Color(0xFFE56A1F)
    private val Coral = Color(0xFFFF6F61)
    private val Sky = Color(0xFF3FA7F5)
    private val Mint = Color(0xFF3DBE8B)
    private val Lilac = Color(0xFF9B7BEA)
    private val Sun = Color(0xFFFFC233)
    private val Ink = Color(0xFF2E2A27)
    private val InkSoft = Color(0xFF6B625B)
    private val Hint = Color(0xFFA79D95)
    private val Cream = Color(0xFFFFF8F0)
    private val Peach = Color(0xFFFFEBDC)
    private val Line = Color(0xFFEDE3DA)

    // Brand and accents
    val primary = Orange
    val primaryDark = OrangeDark
    val Orange500 = Orange
    val sunOrange = Orange
    val coral = Coral
    val secondary = Coral
    val secondaryColor = Coral
    val accent = Sky
    val accentColor = Sky
    val accentPrimary = Orange
    val accentSecondary = Lilac
    val AccentSoft = Color(0xFFDDEFFD)
    val tertiary = Lilac
    val chatAccent = Sky
    val sunAccent = Sun
    val gold = Color(0xFFF2B01E)
    val voice = Lilac
    val classic = Sky
    val income = Mint
    val success = Mint
    val info = Sky
    val recordColor = Coral
    val dayColor = Orange
    val goalColor = Mint
    val gradientStart = Color(0xFFFFB36B)
    val gradientEnd = Coral

    // Text and icons
    val textPrimary = Ink
    val primaryText = Ink
    val titleColor = Ink
    val titleText = Ink
    val textColor = Ink
    val ink = Ink
    val onBackground = Ink
    val onSurface = Ink
    val dialogText = Ink
    val messageTextColor = Ink
    val bodyColor = Color(0xFF4A433E)
    val bodyText = Color(0xFF4A433E)
    val textSecondary = InkSoft
    val secondaryText = InkSoft
    val subtitleColor = InkSoft
    val labelColor = InkSoft
    val softInk = InkSoft
    val inkSoft = InkSoft
    val muted = InkSoft
    val onSurfaceVariant = InkSoft
    val chipTextColor = OrangeDark
    val textHint = Hint
    val hint = Hint
    val hintColor = Hint
    val hintText = Hint
    val placeholder = Hint
    val inactiveContent = Hint
    val CancelButtonColor = InkSoft
    val iconTint = InkSoft
    val tintColor = Orange
    val backIconTint = Ink
    val closeIconTint = InkSoft
    val badgeTint = Color.White
    val buttonContent = Color.White
    val color = Orange

    // Surfaces and lines
    val background = Cream
    val screenBackground = Cream
    val cream = Cream
    val SurfacePrimary = Cream
    val surface = Color.White
    val card = Color.White
    val cardColor = Color.White
    val cardBackground = Color.White
    val SurfaceCard = Color.White
    val surfaceVariant = Peach
    val secondaryContainer = Color(0xFFFFE4DF)
    val selectedCardColor = Peach
    val heroBackground = Peach
    val tipsCardBackground = Color(0xFFFFF3D6)
    val chipBackground = Peach
    val GreenSurface = Color(0xFFE6F7EF)
    val buttonContainer = Orange
    val badgeBackground = Coral
    val barBackground = Color.White
    val barContent = InkSoft
    val border = Line
    val outline = Line
    val divider = Line
    val dividerColor = Line
}
