package com.quarero.data.model

enum class LoopMode {
    OFF,
    LOOP_ONE,
    LOOP_ALL
}
