/*
 * The 我的 tab page. It inflates a layout with two RowView rows: v1 opens HistoryActivity and v2
 * opens SettingActivity. When the fragment is reported visible while attached, it paints the
 * status bar a light color and makes the status bar icons dark.
 */
package com.vallalix.skits.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.vallalix.skits.R
import com.vallalix.skits.ui.HistoryActivity
import com.vallalix.skits.ui.SettingActivity
import com.vallalix.skits.widget.RowView

class AllInOneFragment : Fragment {

    constructor() : super()

    /**
     * Accepts any value, ignores it and delegates to the no-argument constructor.
     */
    constructor(any: Any) : this()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return LayoutInflater.from(context).inflate(R.layout.fragment_allln_one, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RowView>(R.id.v2).setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    SettingActivity::class.java

                )
            )
        }

        requireView().findViewById<RowView>(R.id.v1).setOnClickListener {
            startActivity(Intent(activity,HistoryActivity::class.java))
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the fragment is attached, so requireActivity is reached only
        // when activity is non-null.
        if(isVisibleToUser && activity!=null){
            val window =requireActivity().window
            // The status bar color takes effect only when translucency is cleared and the window
            // draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val statusBarColor = ContextCompat.getColor(requireActivity(), R.color.color_e2eefc)
            window.statusBarColor = statusBarColor //设置状态栏颜色
            // Assigning replaces all other system UI flags and leaves only the light-status-bar
            // flag, which gives dark icons on the light color.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
