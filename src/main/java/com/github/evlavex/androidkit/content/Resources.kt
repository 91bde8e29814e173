package com.github.evlavex.androidkit.content

import android.content.res.Resources

/**
 * Get a color from a resources object
 * @param resourcesId [Color] resource ID
 * @return Color as [Int]
 */
fun Resources.getColorInt(resourcesId: Int) = getColor(resourcesId, null)
