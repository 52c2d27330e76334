/*
 * Rewrites an existing `expand` row from an ExpandEntity, finding the row by its key column. The
 * SET list names the same 89 columns in the same order as the insert, and bind fills them under
 * the same rules: nested settings objects are spread over fixed runs of columns, a null object
 * puts NULL across its whole run, and booleans become 1 or 0. One extra placeholder, index 90,
 * carries the key for the WHERE clause. Room takes the SQL from createQuery and calls bind once
 * per entity before execution.
 */
package app.db.expand;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import compression.CompressionSettings;
import config.NetworkConfig;
import display.DisplaySettings;
import bravitec.AppConfig;
import app.bravitec.CacheSettings;
import app.keys.StringPair;
import location.LocationConfig;
import media.MediaDescriptor;
import model.ExpandEntity;
import sampling.SamplingSettings;
import app.sync2.BoolFlag;

public final class ExpandUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ExpandUpdateAdapter(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and undo its changes,
        // leaving the row as it was. Unlike the insert, there is no nullif, so a key of 0 only
        // matches a row stored with key 0. If no row has the key, nothing changes and no row is
        // added.
        return "UPDATE OR ABORT `expand` SET `abandoned_inline_playback` = ?,`accesses` = ?,`accessory` = ?,`samplingreceiving` = ?,`samplingsharp` = ?,`earlymachine` = ?,`picturesmachine` = ?,`picturesdecrypt` = ?,`pictureslauncher_shortcut_scan` = ?,`picturesglide` = ?,`requestedmachine` = ?,`requestedcompress` = ?,`requesteddeclaration` = ?,`requesteddisplay_supported` = ?,`requesteddragging` = ?,`requestedenqueued` = ?,`requestedimage_file_not_found` = ?,`requestedscales` = ?,`requestedthursday` = ?,`requestedsubdirectories` = ?,`requestedappId` = ?,`anonymousmachine` = ?,`anonymousglide` = ?,`anonymousall_photos` = ?,`anonymousaligned` = ?,`anonymousbezel` = ?,`anonymousclear` = ?,`anonymouscoordinator` = ?,`anonymousdrawer` = ?,`anonymousincompatible` = ?,`anonymouslayouts` = ?,`anonymouslisteners` = ?,`anonymousoverlapping` = ?,`anonymousthumbnails` = ?,`anonymoustype_unknown` = ?,`anonymousaccessor` = ?,`anonymouschime` = ?,`anonymouscollapse` = ?,`anonymousitalicized` = ?,`anonymousitem_unavailable` = ?,`anonymousapprovals` = ?,`anonymousflagged` = ?,`anonymousrotated` = ?,`anonymoussoft` = ?,`foregroundmachine` = ?,`foregroundcharacteristics` = ?,`foregroundcollaborator` = ?,`foregrounddecompressed` = ?,`foregroundevent_filters` = ?,`foregroundfile_not_found` = ?,`foregroundintegral` = ?,`foregroundintensity` = ?,`foregroundmodified_timestamp` = ?,`foregroundno_response` = ?,`foregroundscanner` = ?,`foregroundscreen_capture` = ?,`foregroundtext` = ?,`foregroundprint` = ?,`proximitymachine` = ?,`proximityextend` = ?,`proximityintersections` = ?,`proximityobtaining` = ?,`proximityoverflow` = ?,`proximityplaylist` = ?,`proximityready` = ?,`fallbackmachine` = ?,`fallbackharmonic` = ?,`fallbackreplay` = ?,`controllermachine` = ?,`controllermappings` = ?,`controllerseamlessly` = ?,`controlleradding` = ?,`controllerattribution` = ?,`controllercrop_top` = ?,`controllerflush` = ?,`controllergraphics` = ?,`controllerhighlights` = ?,`controllerinvalidated` = ?,`controllerjump` = ?,`controllerlayer` = ?,`controllerlive_stream` = ?,`controllershutdown` = ?,`controllertemplates` = ?,`controllerticked` = ?,`controllerdocs` = ?,`nestedmachine` = ?,`nestedauthenticated` = ?,`nestedboosting` = ?,`nestedscheduling` = ? WHERE `abandoned_inline_playback` = ?";
    }

    /**
     * Binds 90 values: indexes 1 to 89 feed the SET list and index 90 the WHERE clause. The SET
     * part mirrors the insert adapter index for index, so a new field needs a matching index in
     * both adapters.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        // Anything but an ExpandEntity fails this cast with ClassCastException.
        ExpandEntity entity = (ExpandEntity) item;
        // The key is also written through SET, and binding the same value again at 90 sets it to
        // itself; key 7 at both 1 and 90 updates row 7 and leaves its key at 7.
        stmt.bindLong(1, entity.abandonedInlinePlayback);
        stmt.bindLong(2, entity.accesses);
        // bindString needs a non-null value, hence the null check that repeats for each String
        // column.
        String string = entity.accessory;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        // Indexes 4 and 5 hold the pair's two halves, checked separately; a missing pair writes
        // NULL to both, overwriting whatever the row held.
        StringPair fields = entity.samplingReceiving;
        if (fields != null) {
            if (fields.first == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, fields.first);
            }
            String second = fields.second;
            if (second != null) {
                stmt.bindString(5, second);
            } else {
                stmt.bindNull(5);
            }
        } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
        }
        // NULL here replaces a stored 1 or 0, so an update without the flag erases the old value.
        BoolFlag boolFlag = entity.samplingSharp;
        if (boolFlag != null) {
            stmt.bindLong(6, (long) (boolFlag.enabled ? 1 : 0));
        } else {
            stmt.bindNull(6);
        }
        // Indexes 7 to 10; name is the only member that can be null inside a present object.
        CacheSettings engineConfig = entity.earlyMachine;
        if (engineConfig != null) {
            stmt.bindLong(7, (long) (engineConfig.enabled ? 1 : 0));
            stmt.bindLong(8, engineConfig.limit);
            String name = engineConfig.name;
            if (name == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, name);
            }
            stmt.bindLong(10, engineConfig.maxAgeMillis);
        } else {
            // All four columns become NULL when the object is missing.
            StatementBinder.bindNulls(stmt, 7, 8, 9, 10);
        }
        // Indexes 11 to 21: nine numbers, then endpoint and fallbackUrl, each null-checked.
        NetworkConfig networkConfig = entity.picturesMachine;
        if (networkConfig != null) {
            stmt.bindLong(11, (long) (networkConfig.enabled ? 1 : 0));
            stmt.bindLong(12, networkConfig.minDelayMs);
            stmt.bindLong(13, networkConfig.maxDelayMs);
            stmt.bindLong(14, networkConfig.timeoutMs);
            stmt.bindLong(15, networkConfig.retryCount);
            stmt.bindLong(16, networkConfig.sizeLimit);
            stmt.bindLong(17, networkConfig.sizeThreshold);
            stmt.bindLong(18, networkConfig.bufferSize);
            stmt.bindLong(19, networkConfig.threadCount);
            String endpoint = networkConfig.endpoint;
            if (endpoint == null) {
                stmt.bindNull(20);
            } else {
                stmt.bindString(20, endpoint);
            }
            String fallbackUrl = networkConfig.fallbackUrl;
            if (fallbackUrl == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindString(21, fallbackUrl);
            }
        } else {
            // Two helper calls cover 11 to 18, and 19, 20 and 21 are set one at a time.
            StatementBinder.bindNulls(stmt, 11, 12, 13, 14);
            StatementBinder.bindNulls(stmt, 15, 16, 17, 18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
        }
        // Indexes 22 to 44, the widest run; boolean members become 1 or 0.
        AppConfig appConfig = entity.picturesDecrypt;
        if (appConfig != null) {
            stmt.bindLong(22, (long) (appConfig.androidWallpaperChooser ? 1 : 0));
            stmt.bindLong(23, appConfig.appWidgetProviderShownPeriodMs);
            stmt.bindLong(24, (long) (appConfig.environmentIgnorePlatform ? 1 : 0));
            stmt.bindLong(25, appConfig.failedPeriodMs);
            stmt.bindLong(26, appConfig.failedRetryCount);
            stmt.bindLong(27, appConfig.failedRetryPeriodMs);
            // bindDouble keeps the fraction, as it does for the two multipliers further down.
            stmt.bindDouble(28, appConfig.freezeThreshold);
            stmt.bindLong(29, appConfig.launcherActivityExportedAuto);
            stmt.bindLong(30, appConfig.launcherShortcutQuery);
            stmt.bindLong(31, appConfig.launcherShortcutScan);
            // A null boxed Integer becomes NULL; otherwise its value is widened to long, so 3
            // binds as 3.
            Integer launcherShortcutSequence = appConfig.launcherShortcutSequence;
            if (launcherShortcutSequence == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindLong(32, launcherShortcutSequence.intValue());
            }
            // The boxed Long at index 33 follows the same rule.
            Long launcherShortcutSkipTinyInterval = appConfig.launcherShortcutSkipTinyInterval;
            if (launcherShortcutSkipTinyInterval == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindLong(33, launcherShortcutSkipTinyInterval);
            }
            stmt.bindLong(34, appConfig.serviceDiscoveryModeInterval);
            stmt.bindDouble(35, appConfig.serviceDiscoveryModeMultiplier);
            stmt.bindLong(36, appConfig.serviceInfoCacheTimeoutMs);
            stmt.bindDouble(37, appConfig.serviceInfoLifetimeMultiplier);
            stmt.bindLong(38, appConfig.adBlockRequestWasBlocked);
            stmt.bindLong(39, appConfig.adBlockRequestWasBlockedRetryPeriodMs);
            stmt.bindLong(40, (long) (appConfig.launcherActivityExported ? 1 : 0));
            stmt.bindLong(41, appConfig.launcherActivityExportedDelayMs);
            stmt.bindLong(42, appConfig.trackerRequestWasBlocked);
            stmt.bindLong(43, appConfig.trackerRequestWasBlockedRetryPeriodMs);
            stmt.bindLong(44, appConfig.trackerRequestWasBlockedRetryCount);
        } else {
            // Five helper calls of four cover 22 to 41, and 42 to 44 take single calls, 23 indexes
            // in all.
            StatementBinder.bindNulls(stmt, 22, 23, 24, 25);
            StatementBinder.bindNulls(stmt, 26, 27, 28, 29);
            StatementBinder.bindNulls(stmt, 30, 31, 32, 33);
            StatementBinder.bindNulls(stmt, 34, 35, 36, 37);
            StatementBinder.bindNulls(stmt, 38, 39, 40, 41);
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
        }
        // Indexes 45 to 58; generationRatio is the one double and calibrationFile the one nullable
        // member.
        SamplingSettings samplingConfig = entity.proximityMachine;
        if (samplingConfig != null) {
            stmt.bindLong(45, (long) (samplingConfig.enabled ? 1 : 0));
            stmt.bindLong(46, (long) (samplingConfig.primaryEnabled ? 1 : 0));
            stmt.bindLong(47, samplingConfig.periodMs);
            stmt.bindLong(48, (long) (samplingConfig.secondaryEnabled ? 1 : 0));
            stmt.bindLong(49, samplingConfig.byteLimit);
            stmt.bindLong(50, samplingConfig.timeoutMs);
            stmt.bindLong(51, samplingConfig.limit);
            stmt.bindLong(52, samplingConfig.windowMs);
            stmt.bindLong(53, samplingConfig.periodicLimit);
            stmt.bindLong(54, samplingConfig.whitelistSize);
            stmt.bindDouble(55, samplingConfig.generationRatio);
            stmt.bindLong(56, samplingConfig.weight);
            String calibrationFile = samplingConfig.calibrationFile;
            if (calibrationFile == null) {
                stmt.bindNull(57);
            } else {
                stmt.bindString(57, calibrationFile);
            }
            stmt.bindLong(58, samplingConfig.format);
        } else {
            // The helper covers 45 to 56, and 57 and 58 are set singly.
            StatementBinder.bindNulls(stmt, 45, 46, 47, 48);
            StatementBinder.bindNulls(stmt, 49, 50, 51, 52);
            StatementBinder.bindNulls(stmt, 53, 54, 55, 56);
            stmt.bindNull(57);
            stmt.bindNull(58);
        }
        // Indexes 59 to 65; four boolean members stored as 1 or 0 sit beside three numbers.
        DisplaySettings webConfig = entity.fallbackMachine;
        if (webConfig != null) {
            stmt.bindLong(59, (long) (webConfig.enabled ? 1 : 0));
            stmt.bindLong(60, webConfig.backupTimeoutMs);
            stmt.bindLong(61, (long) (webConfig.cacheNetwork ? 1 : 0));
            stmt.bindLong(62, webConfig.emulatedVideoSize);
            stmt.bindLong(63, webConfig.glRenderer);
            stmt.bindLong(64, (long) (webConfig.universalDecoding ? 1 : 0));
            stmt.bindLong(65, (long) (webConfig.useLegacyCaches ? 1 : 0));
        } else {
            // NULL goes across 59 to 65, four through the helper and three singly.
            StatementBinder.bindNulls(stmt, 59, 60, 61, 62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
        }
        // Three columns, 66 to 68, each set alone in the null case instead of through the helper.
        CompressionSettings remoteConfig = entity.controllerMachine;
        if (remoteConfig != null) {
            stmt.bindLong(66, (long) (remoteConfig.enabled ? 1 : 0));
            stmt.bindLong(67, remoteConfig.keepAliveInterval);
            stmt.bindLong(68, remoteConfig.keepAliveIntervalNetworks);
        } else {
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
        }
        // Indexes 69 to 85: two booleans and fifteen numeric members, none with a null check.
        LocationConfig locationConfig = entity.controllerMappings;
        if (locationConfig != null) {
            stmt.bindLong(69, (long) (locationConfig.autoConnectLastDevice ? 1 : 0));
            stmt.bindLong(70, locationConfig.bannedTimeMs);
            stmt.bindLong(71, (long) (locationConfig.blockBadDevices ? 1 : 0));
            stmt.bindLong(72, locationConfig.deviceSendingTimeoutMs);
            stmt.bindLong(73, locationConfig.directConnectionTimeout);
            stmt.bindLong(74, locationConfig.gcmTimeoutMs);
            stmt.bindLong(75, locationConfig.mcFriendlyGcm);
            stmt.bindLong(76, locationConfig.mcIpPortManageTimeoutMs);
            stmt.bindLong(77, locationConfig.mcLookupTimeoutMs);
            stmt.bindLong(78, locationConfig.mcLookupTooShortThresholdMs);
            stmt.bindLong(79, locationConfig.mcTlsEmulationTimeoutMs);
            stmt.bindLong(80, locationConfig.mcTlsEmulationTimeoutThreshold);
            stmt.bindLong(81, locationConfig.picturesCacheTtlMs);
            stmt.bindLong(82, locationConfig.picturesCacheTtlMsBad);
            stmt.bindLong(83, locationConfig.picturesGroupPreviewFallback);
            stmt.bindLong(84, locationConfig.picturesGroupPreviewFallbackRetryPeriodMs);
            stmt.bindLong(85, locationConfig.protocolFallbackThreshold);
        } else {
            // Helper calls cover 69 to 84, then 85 alone.
            StatementBinder.bindNulls(stmt, 69, 70, 71, 72);
            StatementBinder.bindNulls(stmt, 73, 74, 75, 76);
            StatementBinder.bindNulls(stmt, 77, 78, 79, 80);
            StatementBinder.bindNulls(stmt, 81, 82, 83, 84);
            stmt.bindNull(85);
        }
        // Indexes 86 to 89 close the SET list; the three strings are null-checked one by one.
        MediaDescriptor mediaDescriptor = entity.controllerDocs;
        if (mediaDescriptor != null) {
            stmt.bindLong(86, (long) (mediaDescriptor.enabled ? 1 : 0));
            String apiKey = mediaDescriptor.apiKey;
            if (apiKey == null) {
                stmt.bindNull(87);
            } else {
                stmt.bindString(87, apiKey);
            }
            String baseUrl = mediaDescriptor.baseUrl;
            if (baseUrl == null) {
                stmt.bindNull(88);
            } else {
                stmt.bindString(88, baseUrl);
            }
            String endpoint2 = mediaDescriptor.endpoint;
            if (endpoint2 == null) {
                stmt.bindNull(89);
            } else {
                stmt.bindString(89, endpoint2);
            }
        } else {
            // A missing descriptor sets all four of its columns to NULL.
            StatementBinder.bindNulls(stmt, 86, 87, 88, 89);
        }
        // The WHERE placeholder comes last in the SQL, so it takes index 90, one past the SET
        // list; reusing the entity's key means the row updated is the one the entity identifies.
        stmt.bindLong(90, entity.abandonedInlinePlayback);
    }
}
