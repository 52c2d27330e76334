/*
 * Maps each known speaker kind singleton to one fixed Step singleton through a chain of equality
 * checks, so every kind always yields the same step object.
 */
package app.cydalor;

import app.location2.Step;
import app.location2.VpnLost;
import app.location2.WifiLost;
import app.location2.CellularLost;
import app.location2.VpnAvailable;
import app.location2.CellularAvailable;
import app.location2.WifiAvailable;

import app.lifecycle.DefaultState;

import kotlin.jvm.internal.Intrinsics;

import app.speakerkind.SpeakerKindE;

import app.speaker.SpeakerKind;
import app.kinds.SpeakerKindB;
import app.kinds.SpeakerKindC;

import app.db.expand.EmptySentinel;

import kotlin.NoWhenBranchMatchedException;

public abstract class TypeResolver {

    /**
     * Intrinsics.areEqual is a null-tolerant equals, so a null or unlisted kind passes every
     * branch and ends in NoWhenBranchMatchedException; adding a kind means adding a branch here.
     */
    public static final Step resolveType(final SpeakerKind type) {
        Step step;
        if (Intrinsics.areEqual(type, EmptySentinel.INSTANCE)) {
            step = CellularLost.INSTANCE;
        } else if (Intrinsics.areEqual(type, SpeakerKindB.INSTANCE)) {
            step = VpnLost.INSTANCE;
        } else if (Intrinsics.areEqual(type, SpeakerKindC.INSTANCE)) {
            step = WifiLost.INSTANCE;
        } else if (Intrinsics.areEqual(type, SpeakerKindE.INSTANCE)) {
            step = CellularAvailable.INSTANCE;
        } else if (Intrinsics.areEqual(type, ZeroCydaLor.INSTANCE)) {
            step = VpnAvailable.INSTANCE;
        } else {
            // DefaultState is the last accepted kind, and checking it before throwing keeps the
            // chain exhaustive.
            if (!Intrinsics.areEqual(type, DefaultState.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            step = WifiAvailable.INSTANCE;
        }
        return step;
    }
}
