// Stand-in for com.google.android.gms:play-services-vision (MultiProcessor), not served by Maven Central.
// One tracker per detected item id, made by the factory; a tracker whose item stays missing for more
// than 3 detections (the library's default gap) is done.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiProcessor<T> implements Detector.Processor<T> {

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    private final Factory<T> factory;
    private final int maxGapFrames;
    private final Map<Integer, Tracker<T>> trackers = new HashMap<>();
    private final Map<Integer, Integer> gaps = new HashMap<>();

    private MultiProcessor(Factory<T> factory, int maxGapFrames) {
        this.factory = factory;
        this.maxGapFrames = maxGapFrames;
    }

    @Override
    public synchronized void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                trackers.put(id, tracker);
                tracker.onNewItem(id, item);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
        List<Integer> done = new ArrayList<>();
        for (Map.Entry<Integer, Tracker<T>> entry : trackers.entrySet()) {
            int id = entry.getKey();
            if (items.indexOfKey(id) >= 0) continue;
            int gap = gaps.get(id) + 1;
            gaps.put(id, gap);
            if (gap > maxGapFrames) {
                entry.getValue().onDone();
                done.add(id);
            } else {
                entry.getValue().onMissing(detections);
            }
        }
        for (Integer id : done) {
            trackers.remove(id);
            gaps.remove(id);
        }
    }

    @Override
    public synchronized void release() {
        for (Tracker<T> tracker : trackers.values()) tracker.onDone();
        trackers.clear();
        gaps.clear();
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            if (factory == null) throw new IllegalArgumentException("No factory supplied.");
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory, 3);
        }
    }
}
