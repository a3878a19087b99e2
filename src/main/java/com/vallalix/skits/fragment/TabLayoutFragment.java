/*
 * Builds the home screen from two independent requests to the DJX SDK, each sent only if the SDK
 * started successfully. Category names fill a tab strip linked to a ViewPager2, where each tab
 * hosts a HomeFragment made from its category string. Recommended dramas become CardItems shown by
 * a CardPagerAdapter in a separate ViewPager. Both pagers are found through the activity rather
 * than the fragment's own view. When the fragment becomes visible, it switches the status bar to
 * white with dark icons.
 */
package com.vallalix.skits.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabGradientTextView;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.cy.tablayoutniubility.TabViewHolder;
import com.vallalix.skits.R;
import com.vallalix.skits.adapter.CardPagerAdapter;
import com.vallalix.skits.bean.CardItem;

import java.util.List;
import java.util.Map;

public class TabLayoutFragment extends Fragment {


    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the root layout attributes of fragment_home are not resolved against
        // the container.
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_home, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager2 vp2 = getActivity().findViewById(R.id.view_pager);
        TabLayoutScroll tablayout = getActivity().findViewById(R.id.tablayout);

        // Tab data are plain category-name strings, and the same strings drive both the tab views
        // and the page fragments.
        FragPageAdapterVp2 fragmentPageAdapter = new FragPageAdapterVp2<String>(this) {

            @Override
            public Fragment createFragment(String data, int position) {
                return new HomeFragment().newInstance(data);
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, String data, boolean isSelect) {
                TabGradientTextView titleView = (TabGradientTextView) holder.getView(R.id.tv);
                // A selected tab gets bold text and gradient progress 1, and the others get normal
                // text and progress 0, so a full rebind shows a settled state.
                if (isSelect) {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                    titleView.setProgress(1);
                } else {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体普通
                    titleView.setProgress(0);
                }
                titleView.setText(data);
            }

            @Override
            public void onTabScrolled(TabViewHolder holderOut, int positionOut, boolean isSelectOut, float movePercentOut,
                                        TabViewHolder holderIn, int positionIn, boolean isSelectIn, float movePercentIn) {
                // While swiping, the outgoing and incoming titles each take direction 0 if
                // selected and 1 otherwise, with progress set to their move percent, so the
                // gradient follows the drag.
                super.onTabScrolled(holderOut, positionOut, isSelectOut, movePercentOut, holderIn, positionIn, isSelectIn, movePercentIn);
                TabGradientTextView titleViewOut = (TabGradientTextView) holderOut.getView(R.id.tv);
                TabGradientTextView titleViewIn = (TabGradientTextView) holderIn.getView(R.id.tv);
                titleViewOut.setDirection(isSelectOut ? 0 : 1)
                        .setProgress(movePercentOut);
                titleViewIn.setDirection(isSelectIn ? 0 : 1)
                        .setProgress(movePercentIn);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.item_tab;
            }
        };

        // The mediator links the tab strip to the ViewPager2, and the returned TabAdapter holds
        // the tab views.
        TabAdapter tabAdapter = new TabMediatorVp2<String>(tablayout, vp2).setAdapter(fragmentPageAdapter);
        if (DJXSdk.isStartSuccess()) {
            //获取短剧分类列表
            DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXDramaCategoryCallback() {
                @Override
                public void onSuccess(List<String> list) {
                    // Both adapters receive the same list in the same callback, so the tab count
                    // matches the page count.
                    fragmentPageAdapter.add(list);
                    tabAdapter.add(list);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        // The card request runs whether or not the category request succeeds.
        cards();
    }

    private void cards() {
        //获取推荐短剧列表
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestAllDramaByRecommend(1, 100, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    mViewPager = getActivity().findViewById(R.id.viewPager);
                    mCardAdapter = new CardPagerAdapter(getActivity(), list);
                    // Items are added in list order, so card position i maps back to list.get(i)
                    // in the adapter's click handler.
                    for (int i = 0; i < list.size(); i++) {
                        mCardAdapter.addCardItem(new CardItem(list.get(i).title,
                                list.get(i).coverImage,
                                list.get(i).id,
                                list.get(i).status,
                                list.get(i).total,
                                list.get(i).desc
                        ));
                    }
                    // The adapter is attached only after all items are added, so its count is
                    // final when the pager first reads it.
                    mViewPager.setAdapter(mCardAdapter);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * The null check skips the window calls when the fragment has no activity yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //当前页面用于显示还是隐藏
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            Window window = getActivity().getWindow();
            //取消半透明状态栏，并由窗口绘制白色状态栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is cleared and the bar-background flag is set, because
            // setStatusBarColor only takes effect under that combination.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));
            //浅色状态栏，使用深色图标
            int vis = window.getDecorView().getSystemUiVisibility();
            // OR-ing keeps the other visibility flags already on the decor view.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }


}
