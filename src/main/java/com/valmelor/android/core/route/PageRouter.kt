package com.valmelor.android.core.route

import com.valmelor.android.wifimaster.TipsSettingActivity

/**
 * Pages outside the main module, opened by the splash with the "OpenApi" extra "outpage:<key>".
 */
object PageRouter {
    val outPages: Map<String, Class<*>> = mapOf("tips" to TipsSettingActivity::class.java)
}
