/*
 * Cast service whose server comes from device, bound to this service and the address. If device is
 * null, no server is made and null is returned. The running instance is recorded between onCreate
 * and onDestroy.
 */
package com.ralrenor.cast.services

import server.media.MediaServerBase
import app.cast.service.CastService

class CastTranscodeService : CastService() {

    companion object {
        // Currently running service instance.
        private var instance: com.ralrenor
            .cast
            .services
            .CastTranscodeService? = null
    }

    override fun createServer(address: String): MediaServerBase?
        = getDevice()?.bind(this, address)

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }
}
