/*
 * Image holder that adds an Iconics icon to the sources it inherits from ImageHolder (uri, icon,
 * bitmap and iconRes). The two methods use different priorities: applyTo puts the first available
 * source onto an ImageView, while decideIcon builds a Drawable and tries the Iconics icon first.
 */
package app.iconics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.actionBar
import com.mikepenz.iconics.utils.paddingDp
import com.mikepenz.iconics.utils.sizeDp
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import java.io.FileNotFoundException

/**
 * 图标图片持有者
 *
 * 用于显示 Iconics 图标
 *
 * @property iicon 图标实例
 */
class IconicsImageHolder(
    private var iicon: IIcon?
) : ImageHolder() {

    /**
     * 依次按 Uri、Drawable、Bitmap、资源 id、图标设置图片
     *
     * @return 没有可显示的内容时返回 false
     */
    override fun applyTo(imageView: ImageView, tag: String?): Boolean {
        // The icon is read into a local because icon is a var property, so the null check and its
        // later use see the same value.
        val icon = this.iicon
        val uri = uri
        if (uri != null) {
            // The Uri is set on the view directly only when the e call returns false.
            if (!DrawerImageLoader.instance.setImage(imageView, uri, tag)) {
                imageView.setImageURI(uri)
            }
        } else if (super.icon != null) {
            imageView.setImageDrawable(super.icon)
        } else if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        } else if (iconRes != -1) {
            imageView.setImageResource(iconRes)
        } else if (icon != null) {
            imageView.setImageDrawable(
                IconicsDrawable(imageView.context, icon).actionBar()
            )
        } else {
            imageView.setImageBitmap(null)
            return false
        }
        return true
    }

    /**
     * 创建图标 Drawable
     *
     * @param ctx 上下文
     * @param iconColor 图标颜色
     * @param tint 是否应用颜色
     * @param paddingDp 图标内边距
     * @return Drawable 或 null
     */
    override fun decideIcon(ctx: Context, iconColor: ColorStateList, tint: Boolean, paddingDp: Int): Drawable? {
        var drawable: Drawable? = super.icon
        val icon = this.iicon
        val uri = uri

        // If there is no icon, no resource id, or the Uri stream fails with FileNotFoundException,
        // drawable stays as the held drawable, which may be null.
        if (icon != null) {
            drawable = IconicsDrawable(ctx, icon).apply {
                colorList = iconColor
                sizeDp = 24
                this.paddingDp = paddingDp
            }
        } else if (iconRes != -1) {
            drawable = AppCompatResources.getDrawable(ctx, iconRes)
        } else if (uri != null) {
            try {
                val inputStream = ctx.contentResolver.openInputStream(uri)
                drawable = inputStream.use { Drawable.createFromStream(it, uri.toString()) }
            } catch (e: FileNotFoundException) {
                // 不执行任何操作
            }
        }

        // Icon drawables are left as built above. Any other drawable is mutated before it gets the
        // SRC_IN filter, so the shared drawable state is not changed.
        if (drawable != null && tint && this.iicon == null) {
            drawable = drawable.mutate()
            drawable.setColorFilter(iconColor.getDefaultColor(), PorterDuff.Mode.SRC_IN)
        }

        return drawable
    }
}
