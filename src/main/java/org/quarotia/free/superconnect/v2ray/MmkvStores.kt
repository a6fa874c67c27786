package org.quarotia.free.superconnect.v2ray

import com.tencent.mmkv.MMKV

/**
 * The key-value stores: per-server results (delay) and the main store with the server keys.
 */
object MmkvStores {
    val servers: MMKV? by lazy { MMKV.mmkvWithID("SERVER_AFF", MMKV.MULTI_PROCESS_MODE) }
    val configs: MMKV? by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
}
