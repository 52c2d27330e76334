/*
 * Resolves an identity for IdentityProvider callers: either a device token or a remotely fetched
 * config, both persisted in the SettingsStore preferences. loadConfig checks a stored boolean flag
 * first, then calls resolveConfig, which may itself set that flag and so steer loadConfig to the
 * token. Tokens and configs are cached in volatile fields, and flag access is serialized through a
 * mutex. An optional background loop started from init keeps refreshing or clearing the stored
 * config until the flag becomes true. The mutexes and lock live in the companion, so every
 * instance shares them.
 */
package app.settings.sync

import app.bravitec.SettingsStore
import app.identity.AdvertisingIdFetcher
import app.identity.IdentityProvider
import errors.MissingIdentityException
import keys.JankItem
import keys.KeyframeItem
import keys.NamedItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pn.toOutcome
import locator.HubLocator

internal class SettingsRepository(
    private val storage: SettingsStore,
    syncOnStart: Boolean,
    val fetchEnabled: Boolean,
    val isOffline: Boolean,
    private val remoteSource: AdvertisingIdFetcher,
) : IdentityProvider {

    /**
     * Set by resolveConfig and the sync loop. The loop resets it to null when a fetched config is
     * enabled or matches appIdKey, which forces the next resolveConfig call to fetch again.
     */
    @Volatile
    private var cachedConfig: JankItem? = null

    @Volatile
    private var cachedToken: KeyframeItem? = null

    init {
        // Background syncing needs both the constructor flag and a positive Play Services check.
        if (syncOnStart && (remoteSource.isPlayServicesAvailable())) {
            startSync()
        }
    }

    /**
     * Returns the device token when the stored flag is set, otherwise the
     * resolved config. Failures are wrapped in the returned outcome.
     */
    suspend fun loadConfig() = runCatching<NamedItem> {
        val active = fetchEnabled && !isOffline && isEnabledStored()
        if (active) return@runCatching getOrFetchToken { UuidTokenFactory.INSTANCE.invoke() as KeyframeItem }

        val config = resolveConfig()

        // resolveConfig writes the flag as true whenever it returns null. For example, with no
        // config, fetchEnabled true and isOffline false, this second check then returns the token
        // instead of throwing.
        if (config == null || config.enabled || config.label == appIdKey.value) {
            if (fetchEnabled && !isOffline && isEnabledStored()) {
                return@runCatching getOrFetchToken { UuidTokenFactory.INSTANCE.invoke() as KeyframeItem }
            }
        }
        // A null config here becomes a MissingIdentityException, which runCatching captures into
        // the outcome.
        config ?: throw MissingIdentityException()
    }.toOutcome()

    /**
     * Reads the stored token, or creates via [factory] and stores synchronously.
     */
    private suspend fun getOrFetchToken(factory: () -> KeyframeItem): KeyframeItem {
        // Lock-free fast path. Inside the lock the cache is checked again, so two concurrent
        // callers cannot both invoke the factory.
        cachedToken?.let { return it }
        return configReadMutex.withLock {
            cachedToken ?: run {
                val stored = storage.prefs.getString(storage.keyframeKey.value, null)
                if (stored != null) {
                    KeyframeItem(stored).also { cachedToken = it }
                } else {
                    val token = factory()
                    // commit writes synchronously, so the token is on disk before it is cached and
                    // returned.
                    storage.prefs.edit().putString(storage.keyframeKey.value, token.label).commit()
                    cachedToken = token
                    token
                }
            }
        }
    }

    /**
     * Reads and writes of the flag share flagWriteMutex, so they never interleave.
     */
    private suspend fun setEnabledFlag(value: Boolean): Boolean = flagWriteMutex.withLock {
        storage.prefs.edit().putBoolean(storage.abandonedBrowseKey.value, value).commit()
    }

    /**
     * Returns the stored enabled flag.
     */
    private suspend fun isEnabledStored(): Boolean = flagWriteMutex.withLock {
        storage.prefs.getBoolean(storage.abandonedBrowseKey.value, false)
    }

    private fun storeConfig(config: JankItem) {
        // The label and enabled values are written in two commits. Holding LOCK keeps a reader in
        // resolveConfig from seeing only one of them.
        synchronized(LOCK) {
            storage.prefs.edit()
                .putBoolean(storage.combinedKey.value, config.enabled)
                .commit()
            storage.prefs.edit()
                .putString(storage.getPairsKey(), config.label)
                .commit()
        }
    }

    /**
     * Returns the cached config if available. Otherwise fetches it with up to
     * [fetchRetryCount] attempts, falling back to the stored value after each
     * failed fetch. Returns null and sets the stored flag when no usable config
     * is found.
     */
    private suspend fun resolveConfig(): JankItem? {
        // When offline, the stored flag is ignored and a config lookup is always attempted.
        val enabled = if (!isOffline) isEnabledStored() else false
        if (enabled) return null

        var config = cachedConfig
        if (config == null) {
            if (remoteSource.isPlayServicesAvailable()) {
                // Attempts run back to back with no delay. Each failed fetch falls back to the
                // stored pair, so a stored label ends the loop on the first pass.
                for (attempt in 1..fetchRetryCount) {
                    config = runCatching {
                        remoteSource.getAdvertisingInfo()?.also { storeConfig(it) }
                    }.getOrNull()
                    if (config == null) {
                        val stored = synchronized(LOCK) {
                            val stringValue = storage.prefs.getString(storage.getPairsKey(), null)
                            val label = stringValue
                            if (label == null) return@synchronized null
                            // Without a stored enabled value this defaults to true, so the result
                            // then fails the check below and yields null.
                            JankItem(label, storage.prefs.getBoolean(storage.combinedKey.value, true))
                        }
                        config = stored
                    }
                    if (config != null) {
                        cachedConfig = config
                        break
                    }
                }
            }
        }

        // A config is usable only when it is not enabled and its label differs from appIdKey.
        // Anything else sets the flag to true and returns null.
        if (config != null && !config.enabled && config.label != appIdKey.value) {
            if (isOffline) setEnabledFlag(false)
            return config
        }
        setEnabledFlag(true)
        return null
    }

    private fun startSync() {
        HubLocator.getHub().scope.launch {
            if (!isActive) return@launch
            var enabled = if (isOffline) false else isEnabledStored()
            // Runs until the stored flag is true. Offline, that never happens, so only
            // cancellation of the scope stops the loop.
            while (!enabled) {
                val fetched = runCatching { remoteSource.getAdvertisingInfo() }.getOrNull()
                if (fetched != null) {
                    if (fetched.enabled || fetched.label == appIdKey.value) {
                        cachedConfig = null
                        synchronized(LOCK) {
                            storage.prefs.edit()
                                .remove(storage.getPairsKey())
                                .commit()
                            storage.prefs.edit()
                                .remove(storage.combinedKey.value)
                                .commit()
                        }
                    } else {
                        if (isOffline) setEnabledFlag(false)
                        cachedConfig = fetched; storeConfig(fetched)
                    }
                }
                // The long interval applies after a successful fetch, the short delay after a
                // failed one.
                delay(if (fetched?.label != null) syncIntervalMs else fetchRetryDelayMs)
                if (!isActive) return@launch
                enabled = if (isOffline) false else isEnabledStored()
            }
        }
    }

    /**
     * Companion members are shared by all instances, so locking applies across them.
     */
    private companion object {
        private const val fetchRetryCount = 9
        private const val fetchRetryDelayMs = 176L
        private const val syncIntervalMs = 342499L
        private val configReadMutex = Mutex()
        private val flagWriteMutex = Mutex()
        private val LOCK = Any()
        private val appIdKey = lazy { UuidSource.INSTANCE.invoke() as String }
    }
}
