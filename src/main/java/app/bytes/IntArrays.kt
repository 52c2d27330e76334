@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.bytes

import okio.SegmentedByteString

/**
 * Returns the index of [pos] in this array between [startIndex] (inclusive) and [endIndex]
 * (exclusive), or the two's complement of the index where [pos] *would be* inserted, if it is not
 * present.
 *
 * Given an array `[0, 1, 2, 3]` searching for `i=2` returns `2`. Searching for `i=5` returns `~4` which is `-5`.
 */
fun IntArray.binarySearchRange(pos: Int, startIndex: Int, endIndex: Int): Int {
    var left = startIndex
    var right = endIndex - 1

    while (left <= right) {
        val mid = (left + right) ushr 1
        val midVal = this[mid]

        when {
            midVal < pos -> left = mid + 1
            midVal > pos -> right = mid - 1
            else -> return mid // key found
        }
    }
    return -(left + 1)  // key not found, return two's complement of where it would be inserted
}

/**
 * @param pos the offset
 * @return the index of the segment that contains the byte at [pos]
 */
fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    val segmentIdx = directory.binarySearchRange(pos + 1, 0, segments.size)
    return if (segmentIdx < 0) segmentIdx.inv() else segmentIdx  // Convert possible two's complement
}
