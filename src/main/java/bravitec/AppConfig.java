/*
 * App behaviour settings held in twenty-three columns of the expand row; the two boxed values may
 * be absent and are then stored as NULL.
 */
package bravitec;

/**
 * Every field is public and final, set once by the constructor and read directly, with no getters,
 * defaults or range checks. Any value the caller passes, including zero or negative periods and
 * counts, is kept as given.
 */
public final class AppConfig {
    public final boolean androidWallpaperChooser;
    public final long appWidgetProviderShownPeriodMs;
    public final boolean environmentIgnorePlatform;
    public final long failedPeriodMs;
    public final long failedRetryCount;
    public final long failedRetryPeriodMs;
    /**
     * Stored as a double with no bound; the class neither rounds nor clamps it.
     */
    public final double freezeThreshold;
    public final long launcherActivityExportedAuto;
    public final long launcherShortcutQuery;
    public final long launcherShortcutScan;
    /**
     * Boxed, so it may hold null. Code that reads it into an int must check for null first, since
     * auto-unboxing a null Integer throws NullPointerException.
     */
    public final Integer launcherShortcutSequence;
    /**
     * Like the field above, a Long that may be null; unboxing it to long without a check throws
     * NullPointerException.
     */
    public final Long launcherShortcutSkipTinyInterval;
    public final long serviceDiscoveryModeInterval;
    public final double serviceDiscoveryModeMultiplier;
    public final long serviceInfoCacheTimeoutMs;
    public final double serviceInfoLifetimeMultiplier;
    public final long adBlockRequestWasBlocked;
    public final long adBlockRequestWasBlockedRetryPeriodMs;
    public final boolean launcherActivityExported;
    public final long launcherActivityExportedDelayMs;
    public final long trackerRequestWasBlocked;
    public final long trackerRequestWasBlockedRetryPeriodMs;
    public final long trackerRequestWasBlockedRetryCount;

    /**
     * Parameters follow the field order exactly, and most share the types long, boolean or double.
     * Passing two same-typed values in swapped places compiles and silently stores them under the
     * wrong fields: swapping failedRetryCount and failedRetryPeriodMs gives no error.
     */
    public AppConfig(boolean androidWallpaperChooser, long appWidgetProviderShownPeriodMs, boolean environmentIgnorePlatform, long failedPeriodMs, long failedRetryCount, long failedRetryPeriodMs, double freezeThreshold, long launcherActivityExportedAuto, long launcherShortcutQuery, long launcherShortcutScan, Integer launcherShortcutSequence, Long launcherShortcutSkipTinyInterval, long serviceDiscoveryModeInterval, double serviceDiscoveryModeMultiplier, long serviceInfoCacheTimeoutMs, double serviceInfoLifetimeMultiplier, long adBlockRequestWasBlocked, long adBlockRequestWasBlockedRetryPeriodMs, boolean launcherActivityExported, long launcherActivityExportedDelayMs, long trackerRequestWasBlocked, long trackerRequestWasBlockedRetryPeriodMs, long trackerRequestWasBlockedRetryCount) {
        this.androidWallpaperChooser = androidWallpaperChooser;
        this.appWidgetProviderShownPeriodMs = appWidgetProviderShownPeriodMs;
        this.environmentIgnorePlatform = environmentIgnorePlatform;
        this.failedPeriodMs = failedPeriodMs;
        this.failedRetryCount = failedRetryCount;
        this.failedRetryPeriodMs = failedRetryPeriodMs;
        this.freezeThreshold = freezeThreshold;
        this.launcherActivityExportedAuto = launcherActivityExportedAuto;
        this.launcherShortcutQuery = launcherShortcutQuery;
        this.launcherShortcutScan = launcherShortcutScan;
        // The same reference is stored, so a null argument stays null here.
        this.launcherShortcutSequence = launcherShortcutSequence;
        this.launcherShortcutSkipTinyInterval = launcherShortcutSkipTinyInterval;
        this.serviceDiscoveryModeInterval = serviceDiscoveryModeInterval;
        this.serviceDiscoveryModeMultiplier = serviceDiscoveryModeMultiplier;
        this.serviceInfoCacheTimeoutMs = serviceInfoCacheTimeoutMs;
        this.serviceInfoLifetimeMultiplier = serviceInfoLifetimeMultiplier;
        this.adBlockRequestWasBlocked = adBlockRequestWasBlocked;
        this.adBlockRequestWasBlockedRetryPeriodMs = adBlockRequestWasBlockedRetryPeriodMs;
        this.launcherActivityExported = launcherActivityExported;
        this.launcherActivityExportedDelayMs = launcherActivityExportedDelayMs;
        this.trackerRequestWasBlocked = trackerRequestWasBlocked;
        this.trackerRequestWasBlockedRetryPeriodMs = trackerRequestWasBlockedRetryPeriodMs;
        this.trackerRequestWasBlockedRetryCount = trackerRequestWasBlockedRetryCount;
    }
}
