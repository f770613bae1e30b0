/*
 * Loads the raw sounds in soundIds into a new SoundPool and plays one by its raw resource id. load
 * maps each raw id to the sample id the pool returns. Nothing here adds to loaded, so the listener
 * given to load has to do it. play stays silent for an unknown raw id, for a sample not yet in
 * loaded, and whenever enabled is false.
 */
package sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The players' beeps: the raw sounds in soundIds, played once loaded and while enabled. */
public class SoundManager {
    public static SoundManager instance;
    public List<Integer> soundIds = new ArrayList<>();
    public boolean enabled;
    /** Sample ids that the pool has finished loading. */
    public final Set<Integer> loaded = new HashSet<>();
    private final Map<Integer, Integer> samples = new HashMap<>();
    public SoundPool pool;

    public static SoundManager getInstance() {
        return instance;
    }

    public void load(Context context, SoundPool.OnLoadCompleteListener callback) {
        if (pool != null) {
            // The old sample ids mean nothing to the new pool, so the old pool is released and
            // both maps are emptied before reloading.
            pool.release();
        }
        samples.clear();
        loaded.clear();
        // soundIds must not be empty, because the builder rejects a stream count below one. With
        // one stream per sound, every sound can play at the same time.
        pool = new SoundPool.Builder().setMaxStreams(soundIds.size()).build();
        pool.setOnLoadCompleteListener(callback);
        for (int rawId : soundIds) {
            samples.put(rawId, pool.load(context, rawId, 1));
        }
    }

    public void play(int rawId) {
        Integer sample = samples.get(rawId);
        if (enabled && sample != null && loaded.contains(sample)) {
            pool.play(sample, 1f, 1f, 1, 0, 1f);
        }
    }
}
