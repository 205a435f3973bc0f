/*
 * Function object that reloads the favorites list by calling loadFavorites on its view model.
 */
package profile

import com.quarero.ui.screens.profile.FavoritesViewModel

/**
 * 刷新收藏列表操作
 */
class RefreshFavoritesAction(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadFavorites()
    }
}
