/*
 * Writes one ExpandEntity as one row of the `expand` table through a single 89-column INSERT OR
 * REPLACE statement. Room takes the SQL from createQuery and, for each entity, calls bind before
 * executing it, so bind must fill every placeholder in the same order as the column list. The
 * entity's own fields fill the first columns, and each nested settings object is spread over a
 * fixed run of columns that follows. When a nested object is null, its whole run is bound to NULL,
 * and booleans are always stored as 1 or 0.
 */
package app.db.expand;

import androidx.room.EntityInsertionAdapter;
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

/**
 * Adds no fields, so all state, the database and the compiled statement, lives in the Room base
 * class.
 */
public final class ExpandInsertionAdapter extends EntityInsertionAdapter {
    public ExpandInsertionAdapter(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a unique key before
        // inserting, so saving an entity whose key already exists overwrites that row instead of
        // failing. nullif(?, 0) turns a bound 0 into NULL: an entity with key 0 is inserted with a
        // NULL key, which SQLite replaces with a new rowid when the column is an INTEGER PRIMARY
        // KEY, while any other key, say 42, is stored as 42.
        return "INSERT OR REPLACE INTO `expand` (`abandoned_inline_playback`,`accesses`,`accessory`,`samplingreceiving`,`samplingsharp`,`earlymachine`,`picturesmachine`,`picturesdecrypt`,`pictureslauncher_shortcut_scan`,`picturesglide`,`requestedmachine`,`requestedcompress`,`requesteddeclaration`,`requesteddisplay_supported`,`requesteddragging`,`requestedenqueued`,`requestedimage_file_not_found`,`requestedscales`,`requestedthursday`,`requestedsubdirectories`,`requestedappId`,`anonymousmachine`,`anonymousglide`,`anonymousall_photos`,`anonymousaligned`,`anonymousbezel`,`anonymousclear`,`anonymouscoordinator`,`anonymousdrawer`,`anonymousincompatible`,`anonymouslayouts`,`anonymouslisteners`,`anonymousoverlapping`,`anonymousthumbnails`,`anonymoustype_unknown`,`anonymousaccessor`,`anonymouschime`,`anonymouscollapse`,`anonymousitalicized`,`anonymousitem_unavailable`,`anonymousapprovals`,`anonymousflagged`,`anonymousrotated`,`anonymoussoft`,`foregroundmachine`,`foregroundcharacteristics`,`foregroundcollaborator`,`foregrounddecompressed`,`foregroundevent_filters`,`foregroundfile_not_found`,`foregroundintegral`,`foregroundintensity`,`foregroundmodified_timestamp`,`foregroundno_response`,`foregroundscanner`,`foregroundscreen_capture`,`foregroundtext`,`foregroundprint`,`proximitymachine`,`proximityextend`,`proximityintersections`,`proximityobtaining`,`proximityoverflow`,`proximityplaylist`,`proximityready`,`fallbackmachine`,`fallbackharmonic`,`fallbackreplay`,`controllermachine`,`controllermappings`,`controllerseamlessly`,`controlleradding`,`controllerattribution`,`controllercrop_top`,`controllerflush`,`controllergraphics`,`controllerhighlights`,`controllerinvalidated`,`controllerjump`,`controllerlayer`,`controllerlive_stream`,`controllershutdown`,`controllertemplates`,`controllerticked`,`controllerdocs`,`nestedmachine`,`nestedauthenticated`,`nestedboosting`,`nestedscheduling`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Fills placeholders 1 to 89 strictly by position, and the index is the only link between a
     * value and its column; the fourth column listed, `samplingreceiving`, gets whatever is bound
     * at index 4. Every branch below touches each index in its run, so no index keeps a value left
     * from the entity bound before.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        // Anything other than an ExpandEntity fails this cast with ClassCastException.
        ExpandEntity entity = (ExpandEntity) item;
        // The key must go first, because nullif in the query wraps only the first placeholder.
        stmt.bindLong(1, entity.abandonedInlinePlayback);
        stmt.bindLong(2, entity.accesses);
        // bindString takes a non-null value, so each String column needs this check and a separate
        // bindNull path.
        String string = entity.accessory;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        // The pair spans indexes 4 and 5, and each half may be null on its own; a null pair puts
        // NULL in both.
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
        // The flag is stored as 1 or 0 at index 6, and as NULL when the wrapper itself is missing,
        // so the column keeps an absent flag apart from a false one.
        BoolFlag boolFlag = entity.samplingSharp;
        if (boolFlag != null) {
            stmt.bindLong(6, (long) (boolFlag.enabled ? 1 : 0));
        } else {
            stmt.bindNull(6);
        }
        // Indexes 7 to 10; primitive members need no null check, and name is the only one that can
        // be null inside a present object.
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
            // A missing object leaves all four columns NULL, including those that hold primitives
            // when it is present.
            StatementBinder.bindNulls(stmt, 7, 8, 9, 10);
        }
        // Eleven columns, 11 to 21: nine numeric members, then endpoint and fallbackUrl, each with
        // its own null check.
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
            // The null case covers the same 11 to 21 run, eight indexes through two helper calls
            // and the last three one by one.
            StatementBinder.bindNulls(stmt, 11, 12, 13, 14);
            StatementBinder.bindNulls(stmt, 15, 16, 17, 18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
        }
        // The largest group, indexes 22 to 44, mixes three kinds of bind: 1 or 0 for booleans,
        // bindDouble for fractional members and bindLong for the rest.
        AppConfig appConfig = entity.picturesDecrypt;
        if (appConfig != null) {
            stmt.bindLong(22, (long) (appConfig.androidWallpaperChooser ? 1 : 0));
            stmt.bindLong(23, appConfig.appWidgetProviderShownPeriodMs);
            stmt.bindLong(24, (long) (appConfig.environmentIgnorePlatform ? 1 : 0));
            stmt.bindLong(25, appConfig.failedPeriodMs);
            stmt.bindLong(26, appConfig.failedRetryCount);
            stmt.bindLong(27, appConfig.failedRetryPeriodMs);
            // bindDouble keeps the fraction, so 0.75 is stored as 0.75 instead of being cut to 0
            // by a cast to long.
            stmt.bindDouble(28, appConfig.freezeThreshold);
            stmt.bindLong(29, appConfig.launcherActivityExportedAuto);
            stmt.bindLong(30, appConfig.launcherShortcutQuery);
            stmt.bindLong(31, appConfig.launcherShortcutScan);
            // A boxed Integer that may be null; when set, intValue is widened to the long bindLong
            // takes, so 5 is stored as 5.
            Integer launcherShortcutSequence = appConfig.launcherShortcutSequence;
            if (launcherShortcutSequence == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindLong(32, launcherShortcutSequence.intValue());
            }
            // The boxed Long follows the same rule: null becomes NULL, and any other value is
            // unboxed for bindLong.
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
            // Twenty-three indexes get NULL: five helper calls of four cover 22 to 41, then 42, 43
            // and 44 are set singly.
            StatementBinder.bindNulls(stmt, 22, 23, 24, 25);
            StatementBinder.bindNulls(stmt, 26, 27, 28, 29);
            StatementBinder.bindNulls(stmt, 30, 31, 32, 33);
            StatementBinder.bindNulls(stmt, 34, 35, 36, 37);
            StatementBinder.bindNulls(stmt, 38, 39, 40, 41);
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
        }
        // Indexes 45 to 58; primaryEnabled and secondaryEnabled become 1 or 0 like enabled,
        // generationRatio is the one double and calibrationFile the one nullable member.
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
            // Three helper calls cover 45 to 56, then 57 and 58 alone, matching the fourteen binds
            // of the other branch.
            StatementBinder.bindNulls(stmt, 45, 46, 47, 48);
            StatementBinder.bindNulls(stmt, 49, 50, 51, 52);
            StatementBinder.bindNulls(stmt, 53, 54, 55, 56);
            stmt.bindNull(57);
            stmt.bindNull(58);
        }
        // Seven columns, 59 to 65; four members are booleans, so enabled true with cacheNetwork
        // false writes 1 to index 59 and 0 to index 61.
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
            // The helper covers 59 to 62, and 63 to 65 follow singly.
            StatementBinder.bindNulls(stmt, 59, 60, 61, 62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
        }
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
        // Seventeen columns, 69 to 85; only autoConnectLastDevice and blockBadDevices are
        // booleans, and the rest are numbers with no null case.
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
            // Four helper calls cover 69 to 84, and index 85 is set alone.
            StatementBinder.bindNulls(stmt, 69, 70, 71, 72);
            StatementBinder.bindNulls(stmt, 73, 74, 75, 76);
            StatementBinder.bindNulls(stmt, 77, 78, 79, 80);
            StatementBinder.bindNulls(stmt, 81, 82, 83, 84);
            stmt.bindNull(85);
        }
        // The last group, 86 to 89, ends at the 89th and final column of the INSERT, so a new
        // column needs both a query entry and a bind here.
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
            // A missing descriptor writes NULL to all four of its columns.
            StatementBinder.bindNulls(stmt, 86, 87, 88, 89);
        }
    }
}
