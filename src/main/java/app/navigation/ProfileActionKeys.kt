/*
 * Plain top-level string constants. growth_record, annual_letter and milestone equal FeatureDetail
 * keys, and they stay in step only through these literals.
 */
package app.navigation

// Keys ProfileScreen hands to ProfileScreenRoute's onOpenProfileDetail, onOpenChildProfileDetail
// and onOpenLegalPage.
const val MESSAGES = "messages"
const val ORDERS = "orders"
const val SYSTEM_SETTINGS = "system_settings"
const val GROWTH_RECORD = "growth_record"
const val ANNUAL_LETTER = "annual_letter"
const val MILESTONE = "milestone"
const val PROFILE = "profile"
const val GENERATED = "generated"
const val PRIVACY = "privacy"
const val TERMS = "terms"
const val REFUND = "refund"
