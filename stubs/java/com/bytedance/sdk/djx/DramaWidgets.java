/*
 * The factory wraps each params object in a new fragment; draw and drama-home both get the same
 * catalogue list and keep only the enter delegate.
 */
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-ins for the DJX widgets, which are the SDK's video player: the draw and drama-home widgets
 * list the catalogue and hand a tapped drama to the enter delegate; the drama-detail widget shows
 * the drama's current episode, moves to the next one on a tap, records each episode it shows in
 * the history and tells the detail config's drama listener.
 */
public final class DramaWidgets {

    static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return list(params.enterDelegate);
        }

        @Override
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
            return list(params.enterDelegate);
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            DramaDetail widget = new DramaDetail();
            widget.params = params;
            return widget;
        }
    };

    private DramaWidgets() {
    }

    private static IDJXWidget list(IDJXDramaDetailDelegate enterDelegate) {
        DramaList widget = new DramaList();
        widget.enterDelegate = enterDelegate;
        return widget;
    }

    public static class DramaList extends Fragment implements IDJXWidget {
        IDJXDramaDetailDelegate enterDelegate;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView listView = new ListView(inflater.getContext());
            // Only the first 100 recommended dramas are listed, and an error leaves the list
            // empty.
            DJXSdk.service().requestAllDramaByRecommend(1, 100, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onSuccess(List<? extends DJXDrama> dramas, Map<String, Object> map) {
                    List<String> titles = new ArrayList<>();
                    for (DJXDrama drama : dramas) {
                        titles.add(drama.title + "  共" + drama.total + "集");
                    }
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, titles));
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        if (enterDelegate != null) {
                            enterDelegate.onEnter(getContext(), dramas.get(position), position);
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
            return listView;
        }

        @Override
        public Fragment getFragment() {
            return this;
        }

        @Override
        public void destroy() {
            enterDelegate = null;
        }
    }

    public static class DramaDetail extends Fragment implements IDJXWidget {
        DJXWidgetDramaDetailParams params;
        private int episode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView screen = new TextView(inflater.getContext());
            screen.setGravity(Gravity.CENTER);
            screen.setTextSize(20);
            DJXDrama drama = params.drama;
            // The start episode is clamped to 1..total, so index 0 starts at episode 1 and index
            // 12 of a 10-episode drama at episode 10; taps stop at total.
            episode = Math.max(1, Math.min(params.index, drama.total));
            show(screen);
            screen.setOnClickListener(v -> {
                if (episode < drama.total) {
                    episode++;
                    show(screen);
                }
            });
            return screen;
        }

        private void show(TextView screen) {
            screen.setText(params.drama.title + "\n第" + episode + "集 / 共" + params.drama.total + "集");
            DramaService.addHistory(params.drama, episode);
            if (params.detailConfig != null && params.detailConfig.listener != null) {
                params.detailConfig.listener.onDramaEpisodeShown(params.drama, episode);
            }
        }

        @Override
        public Fragment getFragment() {
            return this;
        }

        @Override
        public void destroy() {
            params = null;
        }
    }
}
