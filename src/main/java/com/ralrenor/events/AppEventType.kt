/*
 * Kinds of app events: download start, recording start and web request.
 */
package com.ralrenor.events

enum class AppEventType {
    DOWNLOAD_STARTED,
    RECORDING_STARTED,
    WEB_REQUEST;
}
