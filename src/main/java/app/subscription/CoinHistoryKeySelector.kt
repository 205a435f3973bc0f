/*
 * Gives each history entry its id as the list item key and ignores the position index.
 */
package app.subscription

import com.quarero.data.model.CoinHistory

object CoinHistoryKeySelector : ((Int, CoinHistory) -> Any) {
    override fun invoke(index: Int, history: CoinHistory): Any {
        return history.id
    }
}
