/*
 * Insert adapter for the expand table: createQuery supplies the INSERT text with 89 placeholders,
 * and bind fills them from one ExpandEntity. Three scalar columns come first. Each embedded group
 * (key pair, flag, cache, network, app, sampling, display, compression, location, media) then owns
 * a fixed contiguous run of indexes. A null group binds NULL to every index in its run, so each of
 * the 89 indexes is bound exactly once per row. Index order in bind must match column order in the
 * query text.
 */
package app.db.expand;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.bravitec.AppConfig;
import app.bravitec.CacheSettings;
import app.keys.StringPair;
import app.sync2.BoolFlag;
import compression.CompressionSettings;
import config.NetworkConfig;
import display.DisplaySettings;
import entity.ExpandEntity;
import location.LocationSettings;
import media.MediaDescriptor;
import sampling.SamplingSettings;
import androidx.room.EntityInsertionAdapter;

/**
 * Holds no fields, so bind depends only on its arguments; the statement passed in must be compiled
 * from createQuery's text for the indexes to line up.
 */
public final class ExpandInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object instance) {
        // The cast requires an ExpandEntity; any other object throws ClassCastException before
        // anything is bound.
        ExpandEntity e = (ExpandEntity) instance;

        // Index 1 meets the nullif(?, 0) placeholder, so an id of 0 is stored as NULL.
        stmt.bindLong(1, e.id);
        stmt.bindLong(2, e.parentId);
        // SupportSQLiteStatement binds nulls and strings through separate calls, so every nullable
        // string or boxed number is branched on like this.
        if (e.title == null) stmt.bindNull(3); else stmt.bindString(3, e.title);

        StringPair key = e.keys;
        // A null pair nulls both 4 and 5, while a present pair with one null member nulls only
        // that column, so a stored NULL alone does not tell the two cases apart.
        if (key != null) {
            if (key.first == null) stmt.bindNull(4); else stmt.bindString(4, key.first);
            if (key.second == null) stmt.bindNull(5); else stmt.bindString(5, key.second);
        } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
        }

        BoolFlag flag = e.flag;
        if (flag != null) {
            // Booleans are stored as integers, true as 1 and false as 0; a null flag object gives
            // NULL, a third state.
            stmt.bindLong(6, flag.enabled ? 1 : 0);
        } else {
            stmt.bindNull(6);
        }

        CacheSettings cache = e.cache;
        if (cache != null) {
            stmt.bindLong(7, cache.enabled ? 1 : 0);
            stmt.bindLong(8, cache.limit);
            if (cache.name == null) stmt.bindNull(9); else stmt.bindString(9, cache.name);
            stmt.bindLong(10, cache.maxAgeMillis);
        } else {
            // Indexes 7 to 10 match the four bindings of the present branch exactly.
            StatementBinder.bindNulls(stmt, 7, 8, 9, 10);
        }

        NetworkConfig net = e.network;
        if (net != null) {
            stmt.bindLong(11, net.enabled ? 1 : 0);
            stmt.bindLong(12, net.minDelayMs);
            stmt.bindLong(13, net.maxDelayMs);
            stmt.bindLong(14, net.timeoutMs);
            stmt.bindLong(15, net.retryCount);
            stmt.bindLong(16, net.sizeLimit);
            stmt.bindLong(17, net.sizeThreshold);
            stmt.bindLong(18, net.bufferSize);
            stmt.bindLong(19, net.threadCount);
            if (net.endpoint == null) stmt.bindNull(20); else stmt.bindString(20, net.endpoint);
            if (net.fallbackUrl == null) stmt.bindNull(21); else stmt.bindString(21, net.fallbackUrl);
        } else {
            // The eleven indexes 11 to 21 are covered by two four-index helper calls plus three
            // single calls; any column added to this group must be added to both branches.
            StatementBinder.bindNulls(stmt, 11, 12, 13, 14);
            StatementBinder.bindNulls(stmt, 15, 16, 17, 18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
        }

        AppConfig app = e.app;
        if (app != null) {
            stmt.bindLong(22, app.enabled ? 1 : 0);
            stmt.bindLong(23, app.versionCode);
            stmt.bindLong(24, app.debugMode ? 1 : 0);
            stmt.bindLong(25, app.connectTimeoutMs);
            stmt.bindLong(26, app.readTimeoutMs);
            stmt.bindLong(27, app.writeTimeoutMs);
            // The fractional fields scale, ratio and weight go through bindDouble; the rest are
            // bound as long.
            stmt.bindDouble(28, app.scale);
            stmt.bindLong(29, app.maxItems);
            stmt.bindLong(30, app.minItems);
            stmt.bindLong(31, app.pageSize);
            // priority and quotaBytes are boxed, so unlike every other app column they can be NULL
            // even when app itself is present.
            if (app.priority == null) stmt.bindNull(32); else stmt.bindLong(32, app.priority.intValue());
            if (app.quotaBytes == null) stmt.bindNull(33); else stmt.bindLong(33, app.quotaBytes.longValue());
            stmt.bindLong(34, app.lastUpdated);
            stmt.bindDouble(35, app.ratio);
            stmt.bindLong(36, app.cacheHits);
            stmt.bindDouble(37, app.weight);
            stmt.bindLong(38, app.startIndex);
            stmt.bindLong(39, app.endIndex);
            stmt.bindLong(40, app.verbose ? 1 : 0);
            stmt.bindLong(41, app.initialDelayMs);
            stmt.bindLong(42, app.maxRetries);
            stmt.bindLong(43, app.batchSize);
            stmt.bindLong(44, app.flags);
        } else {
            // The 23 app indexes run from 22 to 44: five helper calls cover 22 to 41, and 42 to 44
            // are bound singly.
            StatementBinder.bindNulls(stmt, 22, 23, 24, 25);
            StatementBinder.bindNulls(stmt, 26, 27, 28, 29);
            StatementBinder.bindNulls(stmt, 30, 31, 32, 33);
            StatementBinder.bindNulls(stmt, 34, 35, 36, 37);
            StatementBinder.bindNulls(stmt, 38, 39, 40, 41);
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
        }

        SamplingSettings s = e.sampling;
        if (s != null) {
            stmt.bindLong(45, s.enabled ? 1 : 0);
            stmt.bindLong(46, s.shuffle ? 1 : 0);
            stmt.bindLong(47, s.seed);
            stmt.bindLong(48, s.repeat ? 1 : 0);
            stmt.bindLong(49, s.windowMs);
            stmt.bindLong(50, s.stepMs);
            stmt.bindLong(51, s.minSamples);
            stmt.bindLong(52, s.maxSamples);
            stmt.bindLong(53, s.burstCount);
            stmt.bindLong(54, s.cooldownMs);
            stmt.bindDouble(55, s.rate);
            stmt.bindLong(56, s.offsetMs);
            if (s.label == null) stmt.bindNull(57); else stmt.bindString(57, s.label);
            stmt.bindLong(58, s.total);
        } else {
            // Sampling spans 45 to 58: three helper calls cover 45 to 56, leaving 57 and 58.
            StatementBinder.bindNulls(stmt, 45, 46, 47, 48);
            StatementBinder.bindNulls(stmt, 49, 50, 51, 52);
            StatementBinder.bindNulls(stmt, 53, 54, 55, 56);
            stmt.bindNull(57);
            stmt.bindNull(58);
        }

        DisplaySettings d = e.display;
        if (d != null) {
            stmt.bindLong(59, d.visible ? 1 : 0);
            stmt.bindLong(60, d.width);
            stmt.bindLong(61, d.landscape ? 1 : 0);
            stmt.bindLong(62, d.height);
            stmt.bindLong(63, d.dpi);
            stmt.bindLong(64, d.dark ? 1 : 0);
            stmt.bindLong(65, d.fullscreen ? 1 : 0);
        } else {
            // Display spans 59 to 65; the helper covers 59 to 62, and 63 to 65 are bound singly.
            StatementBinder.bindNulls(stmt, 59, 60, 61, 62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
        }

        CompressionSettings comp = e.compression;
        if (comp != null) {
            stmt.bindLong(66, comp.enabled ? 1 : 0);
            stmt.bindLong(67, comp.level);
            stmt.bindLong(68, comp.blockSize);
        } else {
            // Compression has only three columns, 66 to 68, too few for the four-index helper.
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
        }

        LocationSettings loc = e.location;
        if (loc != null) {
            stmt.bindLong(69, loc.enabled ? 1 : 0);
            stmt.bindLong(70, loc.intervalMs);
            stmt.bindLong(71, loc.active ? 1 : 0);
            stmt.bindLong(72, loc.minDistanceM);
            stmt.bindLong(73, loc.maxDistanceM);
            stmt.bindLong(74, loc.accuracyM);
            stmt.bindLong(75, loc.updateIntervalMs);
            stmt.bindLong(76, loc.fastestIntervalMs);
            stmt.bindLong(77, loc.priority);
            stmt.bindLong(78, loc.expiryMs);
            stmt.bindLong(79, loc.cellCount);
            stmt.bindLong(80, loc.wifiCount);
            stmt.bindLong(81, loc.sampleCount);
            stmt.bindLong(82, loc.retryCount);
            stmt.bindLong(83, loc.lastSeen);
            stmt.bindLong(84, loc.score);
            stmt.bindLong(85, loc.flags);
        } else {
            // Location spans 69 to 85: four helper calls cover 69 to 84, leaving 85.
            StatementBinder.bindNulls(stmt, 69, 70, 71, 72);
            StatementBinder.bindNulls(stmt, 73, 74, 75, 76);
            StatementBinder.bindNulls(stmt, 77, 78, 79, 80);
            StatementBinder.bindNulls(stmt, 81, 82, 83, 84);
            stmt.bindNull(85);
        }

        MediaDescriptor media = e.media;
        if (media != null) {
            stmt.bindLong(86, media.available ? 1 : 0);
            if (media.uri == null) stmt.bindNull(87); else stmt.bindString(87, media.uri);
            if (media.mimeType == null) stmt.bindNull(88); else stmt.bindString(88, media.mimeType);
            if (media.title == null) stmt.bindNull(89); else stmt.bindString(89, media.title);
        } else {
            // Media fills 86 to 89, the last placeholders in the query.
            StatementBinder.bindNulls(stmt, 86, 87, 88, 89);
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness, primary key or
        // NOT NULL constraint instead of failing the insert. The column list order defines the
        // bind indexes, so the 89th column takes the 89th placeholder.
        return "INSERT OR IGNORE INTO `expand` (`abandoned_inline_playback`,`accesses`,`accessory`,`samplingreceiving`,`samplingsharp`,`earlymachine`,`picturesmachine`,`picturesdecrypt`,`pictureslauncher_shortcut_scan`,`picturesglide`,`requestedmachine`,`requestedcompress`,`requesteddeclaration`,`requesteddisplay_supported`,`requesteddragging`,`requestedenqueued`,`requestedimage_file_not_found`,`requestedscales`,`requestedthursday`,`requestedsubdirectories`,`requestedappId`,`anonymousmachine`,`anonymousglide`,`anonymousall_photos`,`anonymousaligned`,`anonymousbezel`,`anonymousclear`,`anonymouscoordinator`,`anonymousdrawer`,`anonymousincompatible`,`anonymouslayouts`,`anonymouslisteners`,`anonymousoverlapping`,`anonymousthumbnails`,`anonymoustype_unknown`,`anonymousaccessor`,`anonymouschime`,`anonymouscollapse`,`anonymousitalicized`,`anonymousitem_unavailable`,`anonymousapprovals`,`anonymousflagged`,`anonymousrotated`,`anonymoussoft`,`foregroundmachine`,`foregroundcharacteristics`,`foregroundcollaborator`,`foregrounddecompressed`,`foregroundevent_filters`,`foregroundfile_not_found`,`foregroundintegral`,`foregroundintensity`,`foregroundmodified_timestamp`,`foregroundno_response`,`foregroundscanner`,`foregroundscreen_capture`,`foregroundtext`,`foregroundprint`,`proximitymachine`,`proximityextend`,`proximityintersections`,`proximityobtaining`,`proximityoverflow`,`proximityplaylist`,`proximityready`,`fallbackmachine`,`fallbackharmonic`,`fallbackreplay`,`controllermachine`,`controllermappings`,`controllerseamlessly`,`controlleradding`,`controllerattribution`,`controllercrop_top`,`controllerflush`,`controllergraphics`,`controllerhighlights`,`controllerinvalidated`,`controllerjump`,`controllerlayer`,`controllerlive_stream`,`controllershutdown`,`controllertemplates`,`controllerticked`,`controllerdocs`,`nestedmachine`,`nestedauthenticated`,`nestedboosting`,`nestedscheduling`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The database is only handed to EntityInsertionAdapter; this class keeps no state of its own.
     */
    public ExpandInsertAdapter(RecordsDb_Impl database) {
        super(database);
    }
}
