/*
 * Adds AlertDialog.Builder extensions for buttons and messages, where Int overloads take a string
 * resource ID and String overloads take literal text; each returns Unit, so the calls cannot be
 * chained like the builder's own setters.
 */
package com.github.evlavex.androidkit.app

import android.app.AlertDialog

/**
 * Add a positive button to an alert dialog
 */
fun AlertDialog.Builder.positiveButton(label: Int, callback: () -> Unit = {}) {
    // The listener drops the dialog and button-index arguments; the default empty callback adds no
    // action of its own.
    setPositiveButton(label) { _, _ -> callback() }
}

fun AlertDialog.Builder.positiveButton(label: String, callback: () -> Unit = {}) {
    setPositiveButton(label) { _, _ -> callback() }
}

fun AlertDialog.Builder.negativeButton(label: Int, callback: () -> Unit = {}) {
    setNegativeButton(label) { _, _ -> callback() }
}

fun AlertDialog.Builder.negativeButton(label: String, callback: () -> Unit = {}) {
    setNegativeButton(label) { _, _ -> callback() }
}

fun AlertDialog.Builder.message(label: Int) {
    setMessage(label)
}

fun AlertDialog.Builder.message(label: String) {
    setMessage(label)
}
