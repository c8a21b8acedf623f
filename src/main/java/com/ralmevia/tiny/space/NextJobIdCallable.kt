/*
 * Hands out job IDs kept under a preference key, reading the current value and storing the next.
 * The stored value wraps to 0 after Int.MAX_VALUE. Any current value outside 0..maxId is
 * discarded, and the stored value is reset to 1.
 */
package com.ralmevia.tiny.space

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextJobIdCallable(
    val workDatabase: WorkDatabase,
    val maxId: Int) : Callable<Int> {

    private val minId = 0

    override fun call(): Int {
        var nextId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")?.toInt() ?: 0

        val id = if (nextId == Int.MAX_VALUE) 0 else nextId + 1

        workDatabase.preferenceDao().insertPreference(
            Preference(
                key = "next_job_scheduler_id",
                value = id.toLong())
        )

        // With maxId 100 and a stored 101, this stores 1 and returns 0, so the next call returns
        // 1.
        if (minId > nextId || nextId > maxId) {
            workDatabase.preferenceDao().insertPreference(
                Preference(
                    key = "next_job_scheduler_id",
                    value = (minId + 1).toLong())
            )
            nextId = minId
        }

        return nextId
    }
}
