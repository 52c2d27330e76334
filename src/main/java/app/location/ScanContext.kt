/*
 * The context a platform location client scans in; it carries nothing yet.
 */
package app.location

class ScanContext
