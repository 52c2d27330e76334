/*
 * Repository over a LocalDatabase with three jobs: fetchAll reads every item through the item DAO,
 * insertItem writes a ZeroSpeakerType row, and hashValue digests strings with an algorithm named
 * in a settings cache. Both database methods catch any Throwable into a Result and convert it with
 * OutcomeKt.fromResult. Callers therefore get a Failure instead of an exception, while hashValue
 * rethrows. dbHandle must be a LocalDatabase, and for fetchAll its store database must be a
 * WiseplayAppDb; a wrong type throws ClassCastException inside the try and also comes back as a
 * Failure.
 */
package app.crypto;

import com.wiseplay.db.WiseplayAppDb;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import app.format.Charsets;
import app.registry.LockedCache;

import bootstrap.AppConfig;

import core.NoWhenBranchMatchedException;
import core.Result;
import core.ResultChecker;

import dao.ItemDao;

import database.DatabaseHandle;

import encoding.ByteEncoder;

import model.ZeroSpeakerType;

import outcome.Failure;
import outcome.Outcome;
import outcome.OutcomeKt;
import outcome.Success;

import profile.Environment;
import profile.ProfileKeys;

import repository.Repository;

import storage.LocalDatabase;

public final class HashingRepository implements Repository {
    public final AppConfig appConfig;

    /**
     * Cast to LocalDatabase on every access rather than held as that type.
     */
    public final DatabaseHandle dbHandle;

    /**
     * Cast to ByteEncoder in hashValue to turn the digest bytes into a string.
     */
    public final Environment hasher;

    /**
     * Created by the constructor and owned by this instance; hashValue reads the algorithm name
     * from it.
     */
    public final LockedCache settings;

    public HashingRepository(AppConfig appConfig, DatabaseHandle dbHandle, Environment hasher) {
        this.appConfig = appConfig;
        this.dbHandle = dbHandle;
        this.hasher = hasher;
        this.settings = new LockedCache();
    }

    /**
     * Every row passes through itemDao.loadAll(Integer.MAX_VALUE), and any failure, including the
     * casts, becomes a Failure outcome.
     */
    @Override
    public Outcome fetchAll() {
        Object result;
        Object m;
        try {
            Result.Companion companion = Result.b;
            WiseplayAppDb wb = (WiseplayAppDb) ((LocalDatabase) dbHandle).store.database;
            ItemDao de = wb.itemDao;
            m = de.loadAll(Integer.MAX_VALUE);
            result = Result.b(m);
        } catch (Throwable th) {
            Result.Companion companion = Result.b;
            result = Result.b(ResultChecker.createFailure(th));
        }
        return OutcomeKt.fromResult(result);
    }

    @Override
    public Outcome insertItem(ZeroSpeakerType speaker) {
        Object result;
        try {
            Result.Companion companion = Result.b;
            Object id = ((LocalDatabase) dbHandle).store.tableFor(ZeroSpeakerType.TABLE).insert(speaker);
            result = Result.b(id);
        } catch (Throwable t) {
            Result.Companion companion = Result.b;
            result = Result.b(ResultChecker.createFailure(t));
        }
        // A Success holds the database id, which is only unboxed and discarded, so the caller gets
        // back the same speaker it passed in; a Failure is rebuilt around the same error.
        Outcome out = OutcomeKt.fromResult(result);
        Outcome o;
        if (out instanceof Failure) {
            o = new Failure(((Failure) out).error);
        } else if (out instanceof Success) {
            ((Number) ((Success) out).value).longValue();
            o = new Success(speaker);
        } else {
            // Reached only if fromResult returns an Outcome that is neither Failure nor Success.
            throw new NoWhenBranchMatchedException();
        }
        return o;
    }

    public String hashValue(String input) {

        byte[] digest;
        // The name stored under this key serves twice: it selects the MessageDigest and is
        // appended to the input. For example, input "abc" with name "X" digests the bytes of
        // "abcX" in Charsets.b.
        String pattern = "encryption_type";
        try {
            LockedCache dict = settings;
            String param = ProfileKeys.lookup(pattern, dict);
            MessageDigest algo = MessageDigest.getInstance(param);
            String value = input + param;
            Charset charset = Charsets.b;
            byte[] bytes = value.getBytes(charset);
            digest = algo.digest(bytes);
            return ((ByteEncoder) hasher).encode(digest);
        } catch (Throwable throwable) {
            // An unknown algorithm name or a failed lookup leaves getInstance or lookup throwing,
            // and the same throwable reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked here; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
