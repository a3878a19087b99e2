/*
 * Catalogue rows are parsed once and cached. Every public request posts its work to the main
 * thread and answers with an error unless DJXSdk reports a successful start.
 */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for the DJX drama service. The catalogue is djx_catalogue.tsv on the class path (id, title,
 * cover, status, total, desc, category per line); the watch history is kept in the app's
 * SharedPreferences, latest first, so it lasts across app starts.
 */
final class DramaService implements IDJXService {
    static final DramaService INSTANCE = new DramaService();
    private static final String HISTORY = "history";
    private List<String[]> catalogue;

    private synchronized List<String[]> catalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (InputStream in = DramaService.class.getResourceAsStream("/djx_catalogue.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.isEmpty()) {
                        catalogue.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("drama catalogue unreadable", e);
            }
        }
        return catalogue;
    }

    private static DJXDrama drama(String[] row) {
        DJXDrama drama = new DJXDrama();
        drama.id = Long.parseLong(row[0]);
        drama.title = row[1];
        drama.coverImage = row[2];
        drama.status = Integer.parseInt(row[3]);
        drama.total = Integer.parseInt(row[4]);
        drama.desc = row[5];
        return drama;
    }

    private List<DJXDrama> dramas(String category) {
        List<DJXDrama> dramas = new ArrayList<>();
        for (String[] row : catalogue()) {
            if (category == null || category.equals(row[6])) {
                dramas.add(drama(row));
            }
        }
        return dramas;
    }

    /**
     * For page 2 and count 10, from is 10 and the result is rows 10 to 19, clipped at the list's
     * end; a page or count below 1 also gives an empty list.
     */
    private static List<DJXDrama> page(List<DJXDrama> all, int page, int count) {
        int from = (page - 1) * count;
        if (page < 1 || count < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** Answers on the main thread; before a successful start, with an error. */
    private static void answer(IDJXDramaCallback callback, Supplier<List<DJXDrama>> result) {
        DJXSdk.MAIN.post(() -> {
            if (DJXSdk.isStartSuccess()) {
                callback.onSuccess(result.get(), new HashMap<>());
            } else {
                callback.onError(-1, "DJX SDK not started");
            }
        });
    }

    @Override
    public void requestDramaCategoryList(IDJXDramaCategoryCallback callback) {
        DJXSdk.MAIN.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(-1, "DJX SDK not started");
                return;
            }
            LinkedHashSet<String> categories = new LinkedHashSet<>();
            for (String[] row : catalogue()) {
                categories.add(row[6]);
            }
            callback.onSuccess(new ArrayList<>(categories));
        });
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        answer(callback, () -> page(dramas(category), page, count));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        answer(callback, () -> page(dramas(null), page, count));
    }

    private static SharedPreferences prefs() {
        return DJXSdk.context.getSharedPreferences("djx_history", Context.MODE_PRIVATE);
    }

    /** History lines "id,index,actionTime", latest first. */
    private static List<String> historyLines() {
        String stored = prefs().getString(HISTORY, "");
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(stored.split("\n")));
    }

    /** The drama-detail widget records each episode it shows. */
    static void addHistory(DJXDrama drama, int index) {
        List<String> lines = historyLines();
        // The drama's older line is dropped first, so each drama has one entry and rewatching
        // moves it to the front with the new index.
        lines.removeIf(line -> line.startsWith(drama.id + ","));
        lines.add(0, drama.id + "," + index + "," + System.currentTimeMillis());
        prefs().edit().putString(HISTORY, String.join("\n", lines)).apply();
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXDramaCallback callback) {
        answer(callback, () -> {
            List<DJXDrama> watched = new ArrayList<>();
            for (String line : historyLines()) {
                String[] entry = line.split(",");
                for (String[] row : catalogue()) {
                    if (row[0].equals(entry[0])) {
                        DJXDrama drama = drama(row);
                        drama.index = Integer.parseInt(entry[1]);
                        drama.actionTime = Long.parseLong(entry[2]);
                        watched.add(drama);
                    }
                }
            }
            return page(watched, page, count);
        });
    }

    @Override
    public void clearDramaHistory(IDJXDramaCallback callback) {
        answer(callback, () -> {
            prefs().edit().remove(HISTORY).apply();
            return Collections.emptyList();
        });
    }
}
