/*
 * Cast service that serves content through a ContentUriMp4Stream made for the given address. The
 * companion holds the running instance, set in onCreate after the superclass setup and cleared in
 * onDestroy.
 */
package com.ralrenor.cast.services

import app.stream.ContentUriMp4Stream
import app.cast.service.CastService

class CastLocalService : CastService() {

    companion object {
        // Currently running service instance.
        private var instance: com.ralrenor.cast.services.CastLocalService? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun createServer(address: String): ContentUriMp4Stream =
        ContentUriMp4Stream(address, 0)
}
