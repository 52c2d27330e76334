/*
 * Holds SharedPreferences plus twelve lazy values, each made by LazyKt.lazy from a key or value provider,
 * and exposes three of them as strings. Two of the providers take this store and read other fields
 * back through getPrefixKey and getPairsKey, which ties them to the constructor's order.
 */
package app.bravitec;

import android.content.SharedPreferences;
import app.model.Keyed;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsStore {
    public static final Lazy sharedLazy = LazyKt.lazy(Repository.instance);

    public final Lazy prefixKey;

    public final Lazy compositeKey;

    public final Lazy pairsKey;

    public final Lazy<String> combinedKey;

    public final Lazy insetKey;

    public final Lazy<String> keyframeKey;

    public final Lazy<String> abandonedBrowseKey;

    public final Lazy oneValue;
    public final Lazy premiumKey;
    public final Lazy threeValue;
    public final Lazy fourValue;
    public final Lazy fiveValue;
    public final SharedPreferences prefs;

    public final String keyFor(final Keyed e) {
        // Casts fourValue's value to String, throwing ClassCastException if it is anything else,
        // and joins it to e.key() with an underscore.
        return (String) fourValue.getValue() + "_" + e.key();
    }

    public final String getPairsKey() {
        return (String) pairsKey.getValue();
    }

    public final String getPrefixKey() {
        return (String) prefixKey.getValue();
    }

    public SettingsStore(final SharedPreferences prefs) {
        this.prefs = prefs;
        // prefixKey is assigned before compositeKey, and pairsKey before combinedKey, because
        // those providers read them back through the getters; keep this order.
        this.prefixKey = LazyKt.lazy(PremiumKeyProvider.instance);
        this.compositeKey = LazyKt.lazy(new CompositeKeyProvider(this));
        this.pairsKey = LazyKt.lazy(PairsKeyProvider.instance);
        this.combinedKey = LazyKt.lazy(new PrefixedKeyProvider(this));
        this.insetKey = LazyKt.lazy(InsetKeyProvider.instance);
        this.keyframeKey = LazyKt.lazy(KeyframeKeyProvider.instance);
        this.abandonedBrowseKey = LazyKt.lazy(AbandonedBrowseKeyProvider.instance);
        this.oneValue = LazyKt.lazy(ValueProviderOne.instance);

        this.premiumKey = LazyKt.lazy(ExtraValueProvider.instance);
        this.threeValue = LazyKt.lazy(ValueProviderThree.instance);
        this.fourValue = LazyKt.lazy(ValueProviderFour.instance);
        this.fiveValue = LazyKt.lazy(ValueProviderFive.instance);
    }
}
