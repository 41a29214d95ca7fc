/*
 * Builds and shows alert dialogs that cannot be cancelled: one with a single OK button, one with
 * No and Yes buttons. Each runs the given listener only when its positive button is pressed.
 */
package com.altevel.paumobile.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.altevel.paumobile.R

fun showDialog(context: Context, text: String, title: String = "", listener:() -> Unit = {}) {
    val alert: AlertDialog.Builder = AlertDialog.Builder(context)

    // An empty title, the default, skips setTitle.
    if (title.isNotEmpty())
        alert.setTitle(title)

    // Back presses and outside taps don't dismiss it.
    alert.setCancelable(false)
    alert.setMessage(text)

    // String positiveButtonText: Positive -> (Option 1, Ok, Yes, Retry)
    alert.setPositiveButton(context.getString(R.string.dialog_ok)) { _, _ ->
        listener()
    }
    alert.show()
}

fun showDialog2B(context: Context, text: String, title: String = "", listener:() -> Unit) {
    val alert: AlertDialog.Builder = AlertDialog.Builder(context)
    if (title.isNotEmpty())
        alert.setTitle(title)

    alert.setCancelable(false)
    alert.setMessage(text)

    //String negativeButtonText: Negative -> (Option 2, Cancel, No, Ignore)
    alert.setNegativeButton(context.getString(R.string.dialog_no), null)

    // No has a null handler, so it only closes the dialog.
    alert.setPositiveButton(context.getString(R.string.dialog_yes)) { _, _ ->
        listener()
    }

    alert.show()
}
