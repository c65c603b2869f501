package com.torrerix.page_step.fragment

import androidx.fragment.app.Fragment
import unnamed.PermissionUtil

/** Asks Android for a permission on a page's behalf (through PermissionUtil) and tells the callback the answer. */
class PermissionManageUtil private constructor() {

    fun requestPermission(fragment: Fragment, permission: String, callback: OnPermissionCallback) =
        PermissionUtil.requestPermission(
            fragment.requireActivity(), permission, callback::grantedPermission, callback::rejectPermission
        )

    companion object {
        val instance = PermissionManageUtil()
    }
}

/** The answer to a permission request. */
interface OnPermissionCallback {
    fun grantedPermission()

    fun rejectPermission()
}
