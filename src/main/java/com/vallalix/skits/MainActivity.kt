/*
 * Home screen made of bottom tabs over a pager that cannot be swiped. createFragments must run
 * first: for each page it adds a fragment, a title to mTitle and an icon pair to mRes, so the
 * three lists share indices. onCreate gives the fragments to the pager and then rebuilds the tabs
 * from mTitle and mRes. A tab listener swaps each tab between its selected and unselected icon.
 * Storage permissions are checked against the same request code used in the result callback.
 */
package com.vallalix.skits

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.vallalix.skit.widget.NoScrollViewPager
import com.vallalix.skits.adapter.HomePagerAdapter
import com.vallalix.skits.fragment.AllInOneFragment
import com.vallalix.skits.media.DramaServiceImpl
import com.vallalix.skits.media.MediaServiceImpl

class MainActivity : AppCompatActivity() {

    /**
     * Each pair holds the selected icon first and the unselected icon second, at the same index as
     * its tab and fragment.
     */
    var mRes: MutableList<Pair<Int, Int>> = mutableListOf()

    var mTitle: MutableList<String> = mutableListOf()

    var permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    var mPermissionList = ArrayList<String>()

    private val MY_PERMISSIONS_REQUEST_CODE = 10000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val list = createFragments()
        findViewById<NoScrollViewPager>(R.id.vp).adapter =
            HomePagerAdapter(list, supportFragmentManager)
        // A limit equal to the page count keeps every fragment alive. With three pages the limit
        // is 3, so switching tabs never destroys one.
        findViewById<NoScrollViewPager>(R.id.vp).offscreenPageLimit = list.size
        // Consuming every touch here keeps the pager's own touch handling from running, so only
        // tab selection changes the page.
        findViewById<NoScrollViewPager>(R.id.vp).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.setIcon(mRes[tab.position].first)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(mRes[tab.position].second)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                tab.setIcon(mRes[tab.position].first)
            }
        })

        // Linking the tabs makes a tap on a tab select the matching pager page. The auto-created
        // tabs are then cleared so tabs with icons can be built.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<NoScrollViewPager>(R.id.vp))
        findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()

        // Each tab starts with its unselected icon. The first tab added becomes selected, and
        // onTabSelected then switches it to its selected icon.
        for (i in mTitle.indices) {
            val tab = findViewById<TabLayout>(R.id.tab_layout).newTab()
            tab.setIcon(mRes[i].second)
            tab.setText(mTitle[i])
            findViewById<TabLayout>(R.id.tab_layout).addTab(tab)
        }
    }

    /**
     * The first two pages exist only when their service returns a fragment, while 我的 is always
     * added last. If getHomeFragment returns null, the list is [推荐, 我的], and mRes index 0 holds
     * the video icons.
     */
    private fun createFragments(): List<Fragment> {
        val list: MutableList<Fragment> = ArrayList()
        MediaServiceImpl.getInstance().getHomeFragment()?.let {
            list.add(it)
            mTitle.add("剧场")
            mRes.add(Pair(R.drawable.live_selected, R.drawable.live_unselected))
        }

        DramaServiceImpl.getInstance().getDramaTabFragment()?.let {
            list.add(it)
            mTitle.add("推荐")
            mRes.add(Pair(R.drawable.video_selected, R.drawable.video_unselected))
        }
        // AllInOneFragment's one-argument constructor ignores its argument.
        val allInOneFragment = AllInOneFragment(this)
        list.add(allInOneFragment)
        mTitle.add("我的")
        mRes.add(Pair(R.drawable.all_selected, R.drawable.all_unselected))

        return list
    }

    /**
     * Rebuilds mPermissionList with the permissions not yet granted. If any is missing, it
     * requests the whole permissions array, not just the missing entries.
     */
    private fun checkPermissions() {
        mPermissionList.clear()

        // 逐个判断你要的权限是否已经通过
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(
                    this, permissions[i]
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // 添加还未授予的权限到mPermissionList中
                mPermissionList.add(permissions[i])
            }
        }
        if (mPermissionList.size > 0) { // 有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CODE);
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying this activity's request code are examined.
        if (MY_PERMISSIONS_REQUEST_CODE == requestCode) { // 申请权限
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    break
                }
            }
        }
    }

}
