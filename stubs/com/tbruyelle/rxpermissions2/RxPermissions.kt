// Stand-in for RxPermissions (the library is not served): asks the system for the permissions not yet
// granted, then emits one Permission for all of them with what the system reports.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import io.reactivex.Observable

class RxPermissions(private val activity: Activity) {

    /** One Permission for all names: granted when each is, rationale when any asks for it. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> {
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) activity.requestPermissions(missing.toTypedArray(), 42)
        return Observable.fromCallable {
            Permission(
                permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED },
                permissions.any { activity.shouldShowRequestPermissionRationale(it) }
            )
        }
    }
}
