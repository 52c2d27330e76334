/*
 * A mutex that keeps location fetches from overlapping.
 */
package app.peldaza

import kotlinx.coroutines.sync.Mutex

class FetchMutex : Mutex by Mutex()
