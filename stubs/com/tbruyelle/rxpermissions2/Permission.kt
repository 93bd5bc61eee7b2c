// Stand-in for RxPermissions' Permission (the library is not served): the answer for the permissions asked.
package com.tbruyelle.rxpermissions2

class Permission(val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
