/*
 * Permission helpers: a check that every listed permission is granted, and a jump to this app's
 * details page where the user can grant them.
 */
package com.cytaria.camera.anycolor.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

object PermissionUtil {
    /**
     * An empty array counts as granted, because all() is true when there are no elements.
     */
    fun isGranted(permissions: Array<String>, context: Context): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /** Opens this app's details page in the system settings. */
    fun GoToSetting(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
