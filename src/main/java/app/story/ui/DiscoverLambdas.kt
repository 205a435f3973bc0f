/*
 * Gathers the screen's composable lambdas into one object, exposing each stored instance under a
 * numbered property name so callers reach them all from a single place.
 */
package app.story.ui

object DiscoverLambdas {
    /**
     * Each property reads its instance once, when DiscoverLambdas is first initialized, so the
     * properties refer to the same lambda objects as the source holders.
     */
    val lambda1_item = DiscoverLambda1.instance
    val lambda2_item = DiscoverItemContentOneLambda.instance
    val lambda3_item = DiscoverItemContentTwoLambda.instance
    val lambda4_playAllButtonLabel = PlayAllButtonLabelLambda.instance
    val lambda5_startPlaybackButtonLabel = StartPlaybackButtonLabelLambda.instance
    val lambda6_addToListButtonLabel = AddToListButtonLabelLambda.instance
    val lambda7_item = DiscoverLambda7.instance
    val lambda8_item = DiscoverLambda8.instance
    val lambda9_item = DiscoverLambda9.instance
    // @Composable lambdas
    val lambda10_icon = DiscoverLambda10.instance
    val lambda11_item = DiscoverLambda11.instance
    // LazyItemScope lambdas
    val lambda12_item = DiscoverLambda12.instance
    val lambda13_item = DiscoverLambda13.instance
    // LazyItemScope lambdas with indices
    val lambda14_items = DiscoverLambda14.instance
    val lambda15_items = DiscoverSkeletonCardLambda.instance
}
