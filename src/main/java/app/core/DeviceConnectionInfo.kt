/*
 * One connection of the device, as connection listeners are told of it.
 */
package app.core

class DeviceConnectionInfo
