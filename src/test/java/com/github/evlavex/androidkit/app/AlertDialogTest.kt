/*
 * Robolectric tests for the AlertDialog.Builder helpers message, positiveButton and
 * negativeButton, once with string resource IDs and once with plain text. show builds and displays
 * a dialog from a builder lambda. click presses a button and returns its label, while the button
 * listeners append to the shared clicks list, so each test can check both the labels and the order
 * of callbacks.
 */
package com.github.evlavex.androidkit.app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A new list per test, since JUnit makes a fresh instance for each test method.
     */
    private val clicks = mutableListOf<String>()

    private fun show(init: AlertDialog.Builder.() -> Unit) = AlertDialog.Builder(activity).apply(init).show()

    private fun click(dialog: AlertDialog, which: Int): CharSequence {
        val button = dialog.getButton(which)
        button.performClick()
        // Button presses reach the listener through a message posted to the main looper, so
        // without idling it the clicks list would still be empty when asserted.
        shadowOf(Looper.getMainLooper()).idle()
        return button.text
    }

    @Test
    fun resourceLabels() {
        val dialog = show {
            message(android.R.string.copy)
            positiveButton(android.R.string.ok) { clicks += "positive" }
            negativeButton(android.R.string.cancel) { clicks += "negative" }
        }
        assertEquals("Copy", dialog.findViewById<TextView>(android.R.id.message)?.text)
        assertEquals("OK", click(dialog, BUTTON_POSITIVE))
        assertEquals("Cancel", click(dialog, BUTTON_NEGATIVE))
        assertEquals(listOf("positive", "negative"), clicks)
    }

    @Test
    fun stringLabels() {
        val dialog = show {
            message("Sure?")
            positiveButton("Yes") { clicks += "positive" }
            negativeButton("No") { clicks += "negative" }
        }
        assertEquals("Sure?", dialog.findViewById<TextView>(android.R.id.message)?.text)
        assertEquals("Yes", click(dialog, BUTTON_POSITIVE))
        assertEquals("No", click(dialog, BUTTON_NEGATIVE))
        assertEquals(listOf("positive", "negative"), clicks)
    }
}
