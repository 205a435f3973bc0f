/*
 * Fetches a random sample text for the recording screen and stores it in the view model's UI
 * state, replacing only the sampleText field. Every failure falls back to a built-in localized
 * text with category "default" and wordCount 0: a non-success HTTP status, a null body, a body
 * code other than 200, or a thrown exception.
 */
package app.voice.ui

import app.i18n.localize
import app.preferences.StringFormatter
import com.quarero.data.model.response.SampleText
import com.quarero.ui.screens.voice.VoiceRecordingViewModel

/** The recording view model's first work: the sample text to read aloud. */
suspend fun initRecordingState(viewModel: VoiceRecordingViewModel) = loadSampleText(viewModel)

suspend fun loadSampleText(viewModel: VoiceRecordingViewModel) {
    try {
        // The match is a case-sensitive substring check, so "en-US" requests "en", while "fr-FR"
        // or "zh-CN" request "zh".
        val language = if (StringFormatter.currentLanguageTag().contains("en", false)) "en" else "zh"
        // Any exception thrown here or in the handling below is caught at the end and turned into
        // the fallback text.
        val response = viewModel.apiService.getRandomSampleText(null, language)
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.code == 200) {
                val sampleText = apiResponse.data
                // copy keeps every other UI state field as it was and swaps only sampleText.
                viewModel.uiState.value = viewModel.uiState.value.copy(sampleText = sampleText)
            } else {
                val defaultSampleText = SampleText(
                    category = "default",
                    text = localize("亲爱的宝贝，我是你的妈妈。此时此刻，我正坐在这里，用这种奇妙的方式，把我的声音永远留给你。你会慢慢长大，会去探索这个广阔的世界，而妈妈的声音，会像一缕温暖的微光，永远安静地守护在你的耳畔。无论是清晨的第一道阳光，还是深沉宁静的夜晚，只要你想听，我都会为你读诗、讲那些森林里的冒险故事，陪你进入最甜美的梦乡。宝贝，你是我生命中最珍贵的礼物，无论时光如何流转，妈妈永远深深地爱着你，永远通过声音，跨越时空陪伴着你。"),
                    categoryName = localize("温馨告白"), wordCount = 0
                )
                viewModel.uiState.value = viewModel.uiState.value.copy(sampleText = defaultSampleText)
            }
        } else {
            val defaultSampleText = SampleText(
                category = "default",
                text = localize("亲爱的宝贝，我是你的妈妈。此时此刻，我正坐在这里，用这种奇妙的方式，把我的声音永远留给你。你会慢慢长大，会去探索这个广阔的世界，而妈妈的声音，会像一缕温暖的微光，永远安静地守护在你的耳畔。无论是清晨的第一道阳光，还是深沉宁静的夜晚，只要你想听，我都会为你读诗、讲那些森林里的冒险故事，陪你进入最甜美的梦乡。宝贝，你是我生命中最珍贵的礼物，无论时光如何流转，妈妈永远深深地爱着你，永远通过声音，跨越时空陪伴着你。"),
                categoryName = localize("温馨告白"), wordCount = 0
            )
            viewModel.uiState.value = viewModel.uiState.value.copy(sampleText = defaultSampleText)
        }
    } catch (e: Exception) {
        // This fallback carries a shorter text than the two fallbacks for unsuccessful responses.
        val defaultSampleText = SampleText(
            category = "default", text = localize("亲爱的宝贝，我是你的妈妈。此时此刻，我正坐在这里，用这种奇妙的方式，把我的声音永远留给你..."),
            categoryName = localize("温馨告白"), wordCount = 0
        )
        viewModel.uiState.value = viewModel.uiState.value.copy(sampleText = defaultSampleText)
    }
}
