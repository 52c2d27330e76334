/*
 * Contract for producing a value for a key from a given lambda.
 */
package locking

interface KeyedComputer<K, V> {

    fun compute(key: K, value: () -> V): V
}
