/*
 * A function object that opens the first beginner task only when three things hold: the cold-start
 * training flag is set, the second beginner task is unfinished and the remote training flag is on.
 */
package com.teltatra.desktoppet.ui.list

import app.config.AppConfig
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity

class TrainingTaskLauncher(
    private val activity: BuddyDetailActivity
): () -> Unit {
    override fun invoke() {
        // Open the beginner task at most once per cold start
        if (AppConfig.isNewColdStartTraining && !AppConfig.isFinishBeginnerTask2 &&
            RemoteConfig.getFlag("training", null, true)) {
            ActivityUtils.startActivity(BeginnerTask1Activity::class.java)
            // The flag is cleared only after the task opens. If any check fails, it stays set and
            // a later call tries again.
            AppConfig.isNewColdStartTraining = false
        }
    }
}
