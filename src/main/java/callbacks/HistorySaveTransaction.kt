/*
 * Writes one finished workout record into Realm when the transaction that runs this executes.
 */
package callbacks

import io.realm.Realm
import model.WorkoutRecord

/** Stores a finished workout (kind 7 Activity_CustomYoga, 2 Activity_Yoga) in the history. */
class HistorySaveTransaction(val record: WorkoutRecord, val kind: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insert(record)
    }
}
