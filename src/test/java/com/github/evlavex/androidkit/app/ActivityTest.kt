/*
 * Robolectric tests for the Activity extension helpers in this package: view and resource
 * delegates, intent-extra delegates, the typed getExtra and getResource readers, and the start
 * helpers. Each test feeds a resumed Activity known framework resources or a hand-built Intent and
 * checks the values read back. Launches are checked through the shadow's record of started intents
 * rather than run.
 */
package com.github.evlavex.androidkit.app

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class ActivityTest {
    /**
     * Built per test instance, so JUnit gives each test its own resumed Activity, and the intent
     * set in extraReadsPresentAbsentAndDefault cannot leak into other tests.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun viewIdFindsTheContentView() {
        val view = View(activity).apply { id = 42 }
        activity.setContentView(view)
        val found by activity.viewId<View>(42)
        assertSame(view, found)
    }

    @Test
    fun colorAndDimensionResources() {
        val color by activity.colorResource(android.R.color.black)
        val size by activity.dimensionInPixels(android.R.dimen.app_icon_size)
        // 0xFF000000 is opaque black in ARGB; as a Long literal it exceeds Int.MAX_VALUE, so toInt
        // wraps it to the signed value the resource API returns.
        assertEquals(0xFF000000.toInt(), color)
        assertEquals(48, size)
    }

    @Test
    fun getExtraReadsEachTypeAndRejectsOthers() {
        val intent = Intent().putExtra("s", "text").putExtra("a", arrayOf("x", "y")).putExtra("i", 3)
                .putExtra("l", 4L).putExtra("b", true).putExtra("z", arrayListOf(5))
        assertEquals("text", getExtra(String::class, "s", intent))
        assertArrayEquals(arrayOf("x", "y"), getExtra(Array<String>::class, "a", intent))
        assertEquals(3, getExtra(Int::class, "i", intent))
        assertEquals(4L, getExtra(Long::class, "l", intent))
        assertEquals(true, getExtra(Boolean::class, "b", intent))
        assertEquals(arrayListOf(5), getExtra(Serializable::class, "z", intent))
        // Key s holds a String, but Double is not among the accepted types, so the call is
        // expected to throw rather than convert.
        assertThrows(IllegalArgumentException::class.java) { getExtra(Double::class, "s", intent) }
    }

    @Test
    fun getResourceReadsEachTypeAndRejectsOthers() {
        val resources = activity.resources
        assertEquals("OK", getResource(resources, android.R.string.ok, String::class))
        assertEquals("Home", getResource(resources, android.R.array.phoneTypes, Array<String>::class)[0])
        assertEquals(200, getResource(resources, android.R.integer.config_shortAnimTime, Int::class))
        assertTrue(getResource(resources, android.R.drawable.ic_delete, Drawable::class).intrinsicWidth > 0)
        assertThrows(IllegalArgumentException::class.java) {
            getResource(resources, android.R.string.ok, Double::class)
        }
    }

    @Test
    fun extraReadsPresentAbsentAndDefault() {
        activity.intent = Intent().putExtra("name", "Ann")
        val name by activity.extra<String>("name")
        val missing by activity.extra<String>("missing")
        val fallback by activity.extra("missing", "none")
        assertEquals("Ann", name)
        // An absent key is expected to give null through the nullable delegate, while the overload
        // taking a default gives that default instead.
        assertNull(missing)
        assertEquals("none", fallback)
    }

    @Test
    fun resourceReadsThroughTheDelegate() {
        val ok by activity.resource<String>(android.R.string.ok)
        assertEquals("OK", ok)
    }

    @Test
    fun startSendsTheInitializedIntent() {
        activity.start<DetailActivity> { putExtra("id", 5) }
        // Robolectric records the started Intent instead of launching DetailActivity;
        // nextStartedActivity takes it from that record so the lambda's extra can be checked.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        assertEquals(5, intent.getIntExtra("id", 0))
    }

    @Test
    fun startForResultSendsRequestCodeAndExtra() {
        activity.startForResult<DetailActivity>(7) { putExtra("id", 5) }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals(5, started.intent.getIntExtra("id", 0))
    }
}

class DetailActivity : Activity()
