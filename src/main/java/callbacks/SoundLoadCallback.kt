/*
 * Adds each sample id that the SoundPool reports with status 0 to SoundManager's loaded
 * collection; a failed load is never added.
 */
package callbacks

import android.media.SoundPool
import sound.SoundManager

/** Marks each sample that the pool loaded without error as ready to play. */
class SoundLoadCallback(val kind: Int) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        if (status == 0) {
            SoundManager.getInstance().loaded.add(sampleId)
        }
    }
}
