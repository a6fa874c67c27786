package org.quarotia.free.superconnect.beans.v2ray.dto

import com.google.gson.JsonObject

/**
 * One entry of the config's "v2ray_servers": the row's texts and the server's v2ray config.
 */
data class V2rayServer(val id: Int, val name: String, val country: String, val config: JsonObject)
