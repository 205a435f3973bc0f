package settings.ui

/** The steps of account deletion, in order: the risks, the SMS code, then the reason. */
enum class DeletionStep {
    /**
     * Declare the steps in the order they are taken.
     */
    RISK_WARNING,
    VERIFICATION_CODE,
    DELETION_REASON
}
