/*
 * Drives the drama detail screen under Robolectric after startSdk or stopSdk. One test follows a
 * drama from the category grid into the detail screen, checks that each episode shown updates that
 * drama in the grid and in the watch history, and then reopens it from the history. The other
 * builds the drama-home fragment before the SDK starts and checks that its widget appears after
 * startSdk and opens the tapped drama.
 */
package com.vallalix.skits

import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lt.ltviewsx.lt_recyclerview.LTRecyclerView
import com.vallalix.skits.fragment.DramaHomeFragment
import com.vallalix.skits.fragment.HomeFragment
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.ui.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DramaApiDetailActivityTest {

    /**
     * The cast fails if the widget puts anything other than a TextView first in fl_container.
     */
    private fun screen(detail: DramaApiDetailActivity) =
        detail.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) as TextView

    @Test
    fun episodesSeenFromTheGridReachTheGridAndTheHistory() {
        startSdk()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Keeps the HomeFragment nested in the first tab so its list can be checked after the
        // detail screen sends its events.
        val grid = main.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as HomeFragment
        (main.findViewById<LTRecyclerView>(R.id.rv).getChildAt(0) as RecyclerView).getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(DramaApiDetailActivity::class.java, intent).setup().get()
        assertEquals("晴天咖啡馆\n第1集 / 共30集", screen(detail).text.toString())
        // A tap moves to the next episode, which the detail screen reports as DPStartEvent(index,
        // position).
        screen(detail).performClick()
        assertEquals("晴天咖啡馆\n第2集 / 共30集", screen(detail).text.toString())
        // The first drama keeps index 0, while the tapped one now holds 2 after episode 2 was
        // shown.
        assertEquals(listOf(0, 2), grid.list.take(2).map { it.index })

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        // The history's first row holds the same drama's title and the episode it was watched to.
        assertEquals(listOf("晴天咖啡馆", "观看至2集"), texts(history.findViewById(R.id.rv)).take(2))
        (history.findViewById<LTRecyclerView>(R.id.rv).getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The history starts the same detail activity, which resumes at episode 2.
        val again = Robolectric.buildActivity(DramaApiDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertEquals("晴天咖啡馆\n第2集 / 共30集", screen(again).text.toString())
        screen(again).performClick() // opened from the history: no grid drama changes
        assertEquals(listOf(0, 2), grid.list.take(2).map { it.index })
    }

    @Test
    fun dramaHomeWidgetShowsOnceTheSdkStartsAndOpensTheTappedDrama() {
        // Stops the SDK before the fragment exists, so the fragment must wait for the start.
        stopSdk()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DramaHomeFragment.newInstance()).commitNow()
        idle()
        startSdk() // the widget shows once the SDK starts
        val list = host.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) as ListView
        // Taps the third row, which sets outerDrama before starting the detail screen.
        list.performItemClick(list.getChildAt(2), 2, 2)
        assertEquals(DramaApiDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals("楼上的邻居", DramaApiDetailActivity.outerDrama!!.title)
    }
}
