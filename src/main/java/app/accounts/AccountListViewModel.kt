/*
 * Exposes every media entry from the database as LiveData, built once on first access.
 */
package app.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.database.database
import video.MediaEntry

class AccountListViewModel : ViewModel() {
    val accounts: LiveData<List<MediaEntry>> by lazy {
        database.downloadRepository().observeAll()
    }
}
