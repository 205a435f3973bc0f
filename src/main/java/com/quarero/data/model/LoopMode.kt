package com.quarero.data.model

/** 播放循环模式：不循环、单曲循环、列表循环 */
enum class LoopMode { OFF, LOOP_ONE, LOOP_ALL }
