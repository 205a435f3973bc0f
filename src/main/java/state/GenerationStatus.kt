/*
 * Names four states for a generation: idle, generating, success and error.
 */
package state

enum class GenerationStatus {
    IDLE,
    GENERATING,
    SUCCESS,
    ERROR
}
