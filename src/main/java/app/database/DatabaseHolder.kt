/*
 * The Room database is built once, on first access, from the application instance.
 */
package app.database

import androidx.room.Room
import app.res.CommonApplication
import com.ralrenor.database.AppDatabase

val database: AppDatabase by lazy {
    Room.databaseBuilder(CommonApplication.getInstance(), AppDatabase::class.java, "app").allowMainThreadQueries().build()
}
