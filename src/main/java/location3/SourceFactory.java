package location3;

import java.util.List;

import app.location2.Step;
import app.location2.Step0;
import app.location2.Step1;
import app.location2.Step2;
import app.location2.Step3;
import app.location2.Step4;
import app.location2.Step5;
import app.location2.Step6;
import app.location2.Step7;
import app.location2.Step8;

import kotlin.collections.CollectionsKt;

public final class SourceFactory {
    public static Step forIndex(int index) {
        List cachedItems = CollectionsKt.listOf(new Step[]{
                Step0.INSTANCE,
                Step1.INSTANCE,
                Step2.INSTANCE,
                Step3.INSTANCE,
                Step4.INSTANCE,
                Step5.INSTANCE,
                Step6.INSTANCE,
                Step7.INSTANCE,
                Step8.INSTANCE
        });
        return (Step) cachedItems.get(index);
    }
}
