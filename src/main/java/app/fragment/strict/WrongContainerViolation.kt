/*
 * Builds a fragment strict-mode violation whose message depends on kind: 1 reports a container
 * that is not a FragmentContainerView, and any other value reports the <fragment> tag.
 */
package app.fragment.strict

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class WrongContainerViolation(fragment: Fragment, container: ViewGroup, kind: Int) : FragmentViolation(fragment, when (kind) { 1 -> "Attempting to add fragment ${fragment} to container ${container} which is not a FragmentContainerView" else -> "Attempting to use <fragment> tag to add fragment ${fragment} to container ${container}" })
