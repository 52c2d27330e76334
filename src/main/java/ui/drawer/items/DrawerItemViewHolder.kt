/*
 * Looks up a drawer row's icon, name and description views once; the layout must contain all three
 * ids, or construction fails.
 */
package ui.drawer.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.R

open class DrawerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val root: View = view
    val iconView: ImageView = view.findViewById(R.id.icon)
    val nameView: TextView = root.findViewById(R.id.name)
    val descriptionView: TextView = root.findViewById(R.id.description)
}
