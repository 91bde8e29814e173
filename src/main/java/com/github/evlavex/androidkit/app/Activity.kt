package com.github.evlavex.androidkit.app

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.github.evlavex.androidkit.content.getColorInt
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Lazily find a view in an activity
 * @param resourcesId Resource ID of the view to find
 * @property T View Type
 * @return Lazy [View]
 */
fun <T : View> Activity.viewId(resourcesId: Int) = lazy { findViewById<View>(resourcesId) as T }

/**
 * Lazily get an extra from an activity
 * @param name Name of the extra
 * @property T Type of the extra
 * @receiver Activity the extra belongs to
 * @return Lazy [T] or null
 */
inline fun <reified T : Any> Activity.extra(name: String) =
        lazy { getExtra(T::class, name, intent) }

/**
 * Lazily get an extra from an activity
 * @param name Name of the extra
 * @param default Default value if the extra does not exist
 * @property T Type of the extra
 * @receiver Activity the extra belongs to
 * @return Lazy [T]
 */
inline fun <reified T : Any> Activity.extra(name: String, default: T) =
        lazy { getExtra(T::class, name, intent) ?: default }

/**
 * Lazily get a resource from an activity
 * @param resourcesId Resource ID
 * @property T Type of the resource
 * @receiver Activity the resource belongs to
 * @return Lazy [T]
 */
inline fun <reified T : Any> Activity.resource(resourcesId: Int) =
        lazy { getResource(resources, resourcesId, T::class) }

/**
 * Lazily get a color from an activity
 * @param resourcesId [Color] resource ID
 * @return Lazy [Int]
 */
fun Activity.colorResource(resourcesId: Int) = lazy { resources.getColorInt(resourcesId) }

/**
 * Lazily get a dimension resource from an activity
 * @param resourcesId [Dimension] resource ID
 * @return Lazy [Int]
 */
fun Activity.dimensionInPixels(resourcesId: Int) = lazy { resources.getDimensionPixelSize(resourcesId) }

/**
 * Get an extra from an intent
 * @param type Type of the extra
 * @param name Name of the extra
 * @param intent Intent the extra is a part of
 * @return Extra or null
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getExtra(type: KClass<T>, name: String, intent: Intent) =
        when (type) {
            // Returns null when the extra is absent, so the lazy value falls back to the default
            // when one is given.
            String::class -> intent.getStringExtra(name)

            Array<String>::class -> intent.getStringArrayExtra(name)

            // A missing Int extra yields 0, not null, so a default passed to extra() never applies
            // for Int, Long or Boolean.
            Int::class -> intent.getIntExtra(name, 0)

            Long::class -> intent.getLongExtra(name, 0)

            Boolean::class -> intent.getBooleanExtra(name, false)

            // Matches only when T is Serializable itself; a subtype such as a concrete class
            // reaches the else branch and throws.
            Serializable::class -> intent.getSerializableExtra(name)

            else -> throw IllegalArgumentException("cannot get extra of unknown type ${type.java.name}")
        } as T?

/**
 * Get a resource from a resources object
 * @param resources Resources object
 * @param resourceId Resource ID
 * @param type Resoure type
 * @return Resource
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getResource(resources: Resources, resourceId: Int, type: KClass<T>) =
        when (type) {
            String::class -> resources.getString(resourceId)

            Array<String>::class -> resources.getStringArray(resourceId)

            Int::class -> resources.getInteger(resourceId)

            // getIntArray returns a primitive IntArray; toTypedArray boxes it so the cast to
            // Array<Int> holds, e.g. [1, 2] becomes a boxed array of two elements.
            Array<Int>::class -> resources.getIntArray(resourceId).toTypedArray()

            Boolean::class -> resources.getBoolean(resourceId)

            // A null theme means theme attributes inside the drawable are not resolved.
            Drawable::class -> resources.getDrawable(resourceId, null)

            else -> throw IllegalArgumentException("cannot get resource of unknown type ${type.java.name}")
        } as T

/**
 * Start an activity conveniently
 * @param init Function to further initialize the intent
 */
inline fun <reified T : Activity> Activity.start(init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    // The init block runs before starting, so extras and flags it adds reach the target activity.
    init(intent)
    startActivity(intent)
}

/**
 * Start an activity for result conveniently
 * @param requestCode Request code
 * @param init Function to further initialize the intent
 */
inline fun <reified T : Activity> Activity.startForResult(requestCode : Int, init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    // Same order as start; requestCode is passed through unchanged to identify the result.
    init(intent)
    startActivityForResult(intent, requestCode)
}
