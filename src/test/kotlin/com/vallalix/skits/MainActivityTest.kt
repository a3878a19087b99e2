/*
 * Starts MainActivity with the SDK up and checks each part of the home screen: the bottom tabs,
 * the theatre's category strip and pages, the recommended cards, the category grid's paging,
 * refresh and failure cases, the recommend tab's draw widget, and the mine tab's links. The
 * controller is kept so that a test can destroy the activity while a refresh is still pending.
 */
package com.vallalix.skits

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.cy.tablayoutniubility.TabLayoutScroll
import com.google.android.material.tabs.TabLayout
import com.lt.ltviewsx.lt_recyclerview.LTRecyclerView
import com.vallalix.skit.widget.NoScrollViewPager
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.fragment.DramaTabFragment
import com.vallalix.skits.fragment.HomeFragment
import com.vallalix.skits.media.DramaServiceImpl
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.ui.HistoryActivity
import com.vallalix.skits.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * Starts the SDK before building the activity, so the home screen is built with the SDK ready.
     */
    private fun start() {
        startSdk()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    /**
     * Asserts that the last started activity is the detail screen and that the drama with the
     * given title was handed over through outerDrama.
     */
    private fun opened(title: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DramaApiDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(title, DramaApiDetailActivity.outerDrama!!.title)
    }

    @Test
    fun tabsChangePagesOnTapOnly() {
        start()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val vp = activity.findViewById<NoScrollViewPager>(R.id.vp)
        // Reads the drawable resource each tab icon was made from, which tells selected from
        // unselected.
        fun icon(i: Int) = shadowOf(tabs.getTabAt(i)!!.icon).createdFromResId
        assertEquals(listOf("剧场", "推荐", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(R.drawable.live_selected, icon(0))
        tabs.getTabAt(2)!!.select()
        assertEquals(2, vp.currentItem)
        assertEquals(listOf(R.drawable.live_unselected, R.drawable.all_selected), listOf(icon(0), icon(2)))
        // Dragging the pager leaves the page as it was; tapping a tab is what switches pages.
        drag(vp, 250f, 0f)
        assertEquals(2, vp.currentItem)
    }

    @Test
    fun theatreShowsCategoriesAsTabsWithTheirPages() {
        start()
        val strip = activity.findViewById<TabLayoutScroll>(R.id.tablayout)
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(listOf("都市", "古装", "悬疑"), texts(strip))
        assertEquals(3, pages.adapter!!.itemCount)
        // Tab views sit in the strip's first child, and index 2 is the third category.
        val tab = (strip.getChildAt(0) as ViewGroup).getChildAt(2) as TextView
        tab.performClick()
        idle()
        assertEquals(2, pages.currentItem)
        // The tapped tab's text turns bold once it is selected.
        assertEquals(Typeface.BOLD, tab.typeface.style)
    }

    @Test
    fun recommendedCardsOpenTheirDrama() {
        start()
        val cards = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(10, cards.adapter!!.count)
        val card = cards.getChildAt(0)
        assertEquals(listOf("归乡的列车", "已完结 共24集"), texts(card).take(2))
        card.findViewById<android.view.View>(R.id.cardView).performClick()
        opened("归乡的列车")
    }

    @Test
    fun categoryGridPagesRefreshesAndOpensADrama() {
        start()
        val grid = activity.findViewById<LTRecyclerView>(R.id.rv)
        val items = grid.getChildAt(0) as RecyclerView
        assertEquals(4, items.adapter!!.itemCount)
        assertEquals(listOf("归乡的列车", "已完结共24集", "晴天咖啡馆", "未完结共30集"), texts(items).take(4))
        drag(grid, 0f, -400f) // pull-up: page 3 is empty
        idle()
        // The pull-up added nothing, so the count stays 4.
        assertEquals(4, items.adapter!!.itemCount)
        drag(grid, 0f, 400f) // pull-down: reload from page 1 after a second
        // The grid's third child is visible while the refresh waits and hidden after idle(1000).
        assertTrue(grid.getChildAt(2).isShown)
        idle(1000)
        assertEquals(false, grid.getChildAt(2).isShown)
        // The reload replaces the items rather than appending, leaving 4.
        assertEquals(4, items.adapter!!.itemCount)
        items.getChildAt(1).performClick()
        opened("晴天咖啡馆")
        // The tapped item's position 1 is stored for the detail screen's events.
        assertEquals(1, DramaApiDetailActivity.position)
    }

    @Test
    fun aGridRefreshThatFailsOrOutlivesItsScreenLeavesNothingBehind() {
        start()
        val grid = activity.findViewById<LTRecyclerView>(R.id.rv)
        val home = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as HomeFragment
        stopSdk()
        // With the SDK stopped the reload fails and leaves just the empty-state text.
        drag(grid, 0f, 400f)
        idle(1000)
        assertEquals(listOf("暂无数据"), texts(grid))
        startSdk()
        drag(grid, 0f, 400f)
        controller.pause().stop().destroy() // left within the second
        idle(1000)
        // The event names index 7 for position 1, and the second drama's index staying 0 shows the
        // destroyed screen did not apply it.
        DramaApiDetailActivity.outerDrama = home.list[1]
        Bus.getInstance().sendEvent(DPStartEvent(7, 1))
        assertEquals(0, home.list[1].index)
    }

    @Test
    fun recommendTabShowsTheDrawWidgetOnceTheSdkStarted() {
        start()
        val tab = DramaServiceImpl.getInstance().getDramaTabFragment()
        assertTrue(tab is DramaTabFragment)
        // fragments[1] is the recommend tab's page, and its container holds the draw widget's
        // list.
        val draw = activity.supportFragmentManager.fragments[1].requireView().findViewById<ViewGroup>(R.id.fl_container)
        val list = draw.getChildAt(0) as ListView
        list.performItemClick(list.getChildAt(0), 0, 0)
        opened("归乡的列车")
    }

    @Test
    fun mineTabOpensHistoryAndSettings() {
        start()
        // v1 and v2 on the mine tab start the history and settings screens.
        activity.findViewById<android.view.View>(R.id.v1).performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.v2).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
