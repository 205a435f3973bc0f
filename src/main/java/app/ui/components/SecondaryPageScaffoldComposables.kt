package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.AppColors

// 空 RowScope lambda
private val emptyRowLambda: @Composable RowScope.() -> Unit = { }

// 返回图标 lambda
private val backIconLambda: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = localize("返回"), tint = AppColors.backIconTint)
}

// 空 RowScope lambda
private val trailingEmptyRowLambda: @Composable RowScope.() -> Unit = { }
