/*
 * Decides whether to show the rating dialog and, when the user chooses to rate, opens the store
 * page. A stored confirmEva flag suppresses the dialog unless forced. A stored lastEvaTime limits
 * it to once per calendar day and is updated every time the dialog is shown.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import ui.dialog.RateDialog
import java.util.Calendar

object RateDialogHelper {
    fun showRateDialog(context: Context, isForce: Boolean) {
        var notShownToday = true
        if (AppConfig.confirmEva && !isForce) {
            return
        }
        val timeValue = AppConfig.lastEvaTime
        // The dialog is shown at most once a day unless forced
        if (timeValue != 0L) {
            val today = Calendar.getInstance()
            val lastDay = Calendar.getInstance()
            lastDay.timeInMillis = timeValue
            // The same year and the same day of year mean it was already shown today. For example,
            // a last showing on day 45 with today also day 45 skips it, while today being day 46
            // shows it. A different year passes even when the day number matches.
            if (today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR) &&
                (today.get(Calendar.DAY_OF_YEAR) - lastDay.get(Calendar.DAY_OF_YEAR)) == 0) {
                notShownToday = false
            }
        }
        if (notShownToday || isForce) {
            val dialog = RateDialog(context)
            dialog.onRate = {
                dialog.dismiss()
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                val resolvedActivity = marketIntent.resolveActivity(context.packageManager)
                if (resolvedActivity != null) {
                    context.startActivity(marketIntent)
                } else {
                    // Used when no app handles the market scheme. If neither intent resolves,
                    // nothing opens, but confirmEva is still set.
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                    if (fallbackIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(fallbackIntent)
                    }
                }
                AppConfig.confirmEva = true
            }
            dialog.show()
            // The time is recorded when the dialog is shown, not when the user rates, so the daily
            // limit applies either way.
            val currentTime = System.currentTimeMillis()
            AppConfig.lastEvaTime = currentTime
        }
    }
}
