/*
 * Sizes of throughput tests: the most bytes a test moves and the milliseconds it may run. The
 * names read as megabytes then seconds (MASSIVE_TEST2010: 20 MB in 10 s, TWO_TWO: 2 MB in 2 s;
 * NR_NSA_TEST_10_1: 10 MB in 1 s; CONTINUOUS_TEST_100_50: 100 MB in 5.0 s).
 */
package app.core;

public enum TestProfile {
    MICRO_TEST(100_000, 2_000),
    SMALL_TEST(500_000, 5_000),
    MEDIUM_TEST(1_000_000, 5_000),
    MEDIUM_LARGE_TEST(2_000_000, 5_000),
    THREE_ONE(3_000_000, 1_000),
    LARGE_TEST(5_000_000, 10_000),
    HUGE_TEST(10_000_000, 10_000),
    CONTINUOUS_TEST(50_000_000, 15_000),
    MASSIVE_TEST2010(20_000_000, 10_000),
    MASSIVE_TEST3015(30_000_000, 15_000),
    MASSIVE_TEST5025(50_000_000, 25_000),
    MASSIVE_TEST205(20_000_000, 5_000),
    MASSIVE_TEST305(30_000_000, 5_000),
    MASSIVE_TEST505(50_000_000, 5_000),
    MASSIVE_TEST3010(30_000_000, 10_000),
    MASSIVE_TEST5010(50_000_000, 10_000),
    NR_NSA_TEST_10_1(10_000_000, 1_000),
    NR_NSA_TEST_20_1(20_000_000, 1_000),
    NR_NSA_TEST_30_1(30_000_000, 1_000),
    NR_NSA_TEST_50_1(50_000_000, 1_000),
    CONTINUOUS_TEST_100_50(100_000_000, 5_000),
    CONTINUOUS_TEST_1000_50(1_000_000_000, 5_000),
    TWO_TWO(2_000_000, 2_000),
    FIVE_TWO(5_000_000, 2_000),
    TEN_TWO(10_000_000, 2_000),
    FIVE_FIVE(5_000_000, 5_000),
    TEN_TEN(10_000_000, 10_000);

    private final int size;
    private final int limit;

    TestProfile(int size, int limit) {
        this.size = size;
        this.limit = limit;
    }

    public int getSize() {
        return size;
    }

    public int getLimit() {
        return limit;
    }
}
