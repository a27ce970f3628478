/*
 * Shows a swipeable walkthrough in a ViewPager2, with a TabLayout as the page indicator.
 * FeatureIntroPagerAdapter gets the features list and this activity as its listener. The adapter's
 * auto-advance flag is fixed at creation from cached device info. A page-change callback reads the
 * same list and marks the adapter's intro as completed once the last page is selected.
 */
package com.lorvitia.formandroid.view.featureintro

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.Presenter
import app.pager.FeatureIntroPagerAdapter
import app.ui.binding.WalkthroughBinding
import com.lorvitia.formandroid.model.pager.Walkthrough
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FeatureIntroActivity : BaseActivity(), FeatureIntroPagerAdapter.FeatureIntroListener {
    companion object {
        private val TAG: String = FeatureIntroActivity::class.java.simpleName
    }

    private var features: ArrayList<Walkthrough> = ArrayList<Walkthrough>()
    private lateinit var binding: WalkthroughBinding
    private lateinit var featurePagerAdapter: FeatureIntroPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back never finishes this screen: moveTaskToBack(true) sends the whole task to the
        // background, and the activity stays on its stack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true);
            }
        })
        featurePagerAdapter = FeatureIntroPagerAdapter(features, this)
        // Auto-advance is on only when DevicesRepository already holds cached device info at
        // creation, and it is not re-evaluated afterwards.
        featurePagerAdapter.autoAdvance = DevicesRepository.cachedDeviceInfo != null
        binding.pagerWalkthrough.adapter = featurePagerAdapter

        binding.pagerWalkthrough.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // lastIndex is size - 1, so with three pages only position 2 sets the flag; this
                // callback only ever sets it, never clears it.
                if (position == features.lastIndex) {
                    if (!featurePagerAdapter.introCompleted) {
                        featurePagerAdapter.introCompleted = true
                    }
                }
            }
        })
        // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
        // false makes a tab tap jump straight to its page.
        TabLayoutMediator(binding.tabWalkthrough, binding.pagerWalkthrough, true, false) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    override fun onCtaClicked() {
    }

    override fun getLifecycleHandler(): Presenter? = null

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }
}
