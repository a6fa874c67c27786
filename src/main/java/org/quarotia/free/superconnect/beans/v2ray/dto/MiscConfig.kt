package org.quarotia.free.superconnect.beans.v2ray.dto

/**
 * Further ad settings of the remote config; none is read.
 */
class MiscConfig
