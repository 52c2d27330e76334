/*
 * Marks a LocationClient whose fixes LocationProvider takes straight from the platform
 * LocationManager rather than through the client's own requests.
 */
package hj

interface FusedLocationSupport
