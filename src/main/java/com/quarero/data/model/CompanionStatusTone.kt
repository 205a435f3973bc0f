/*
 * Display tone of a companion status; unlike the save status, it has no serialized names.
 */
package com.quarero.data.model

enum class CompanionStatusTone { READY, PROCESSING, FAILED, NEUTRAL }
