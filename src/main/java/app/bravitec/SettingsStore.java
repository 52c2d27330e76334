/*
 * Holds SharedPreferences plus twelve i_2 values, each made by j_2.a from a key or value provider,
 * and exposes three of them as strings. Two of the providers take this store and read other fields
 * back through getPrefixKey and getPairsKey, which ties them to the constructor's order.
 */
package app.bravitec;

import android.content.SharedPreferences;
import app.model.Keyed;
import yo.i_2;
import yo.j_2;

public final class SettingsStore implements ai.a_2 {
    public static final i_2 sharedLazy = j_2.a(Repository.instance);

    public final i_2 prefixKey;

    public final i_2 compositeKey;

    public final i_2 pairsKey;

    public final i_2 combinedKey;

    public final i_2 insetKey;

    public final i_2 keyframeKey;

    public final i_2 abandonedBrowseKey;

    public final i_2 oneValue;
    public final i_2 premiumKey;
    public final i_2 threeValue;
    public final i_2 fourValue;
    public final i_2 fiveValue;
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
        this.prefixKey = j_2.a(PremiumKeyProvider.instance);
        this.compositeKey = j_2.a(new CompositeKeyProvider(this));
        this.pairsKey = j_2.a(PairsKeyProvider.instance);
        this.combinedKey = j_2.a(new PrefixedKeyProvider(this));
        this.insetKey = j_2.a(InsetKeyProvider.instance);
        this.keyframeKey = j_2.a(KeyframeKeyProvider.instance);
        this.abandonedBrowseKey = j_2.a(AbandonedBrowseKeyProvider.instance);
        this.oneValue = j_2.a(ValueProviderOne.instance);

        this.premiumKey = j_2.a(ExtraValueProvider.instance);
        this.threeValue = j_2.a(ValueProviderThree.instance);
        this.fourValue = j_2.a(ValueProviderFour.instance);
        this.fiveValue = j_2.a(ValueProviderFive.instance);
    }
}
