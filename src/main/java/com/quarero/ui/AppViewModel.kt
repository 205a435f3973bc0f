/*
 * A view model that only holds the PlayerService passed to it.
 */
package com.quarero.ui

import androidx.lifecycle.ViewModel
import app.login.PlayerService

class AppViewModel(
    val playerService: PlayerService
) : ViewModel()
