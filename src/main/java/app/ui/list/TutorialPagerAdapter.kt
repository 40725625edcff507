/*
 * Supplies the tutorial pager's pages, creating a fresh step fragment for each position, from the
 * first step to the fifth.
 */
package app.ui.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.TutorialStep1Fragment
import app.home.TutorialStep2Fragment
import app.home.TutorialStep3Fragment
import app.home.TutorialStep4Fragment
import app.home.TutorialStep5Fragment

/**
 * The five onboarding pages of the tutorial pager, in order.
 */
class TutorialPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Keep this in step with createFragment: any position above 3 there yields the fifth step.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TutorialStep1Fragment()
        1 -> TutorialStep2Fragment()
        2 -> TutorialStep3Fragment()
        3 -> TutorialStep4Fragment()
        else -> TutorialStep5Fragment()
    }
}
