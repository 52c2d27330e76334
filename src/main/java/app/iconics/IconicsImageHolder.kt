/*
 * Image holder that adds an Iconics icon to the sources it inherits from e_2 (f, d, c and e). The
 * two methods use different priorities: a puts the first available source onto an ImageView, while
 * b builds a Drawable and tries the icon first.
 */
package app.iconics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.FileNotFoundException
import app.ui.views.e_2

/**
 * 图标图片持有者
 *
 * 用于显示 Iconics 图标
 *
 * @property icon 图标实例
 */
class IconicsImageHolder(
    private var icon: af.a_2?
) : e_2() {

    /**
     * 依次按 Uri、Drawable、Bitmap、资源 id、图标设置图片
     *
     * @return 没有可显示的内容时返回 false
     */
    override fun a(imageView: ImageView, tag: String?): Boolean {
        // The icon is read into a local because icon is a var property, so the null check and its
        // later use see the same value.
        val icon = this.icon
        val uri = f()
        if (uri != null) {
            // The Uri is set on the view directly only when the e call returns false.
            if (!pf.b_2.d.a().e(imageView, uri, tag)) {
                imageView.setImageURI(uri)
            }
        } else if (d() != null) {
            imageView.setImageDrawable(d())
        } else if (c() != null) {
            imageView.setImageBitmap(c())
        } else if (e() != -1) {
            imageView.setImageResource(e())
        } else if (icon != null) {
            imageView.setImageDrawable(
                gf.b_2.a(we.e_2(imageView.context, icon))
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
    override fun b(ctx: Context, iconColor: ColorStateList, tint: Boolean, paddingDp: Int): Drawable? {
        var drawable: Drawable? = d()
        val icon = this.icon
        val uri = f()

        // If there is no icon, no resource id, or the Uri stream fails with FileNotFoundException,
        // drawable stays as d(), which may be null.
        if (icon != null) {
            drawable = we.e_2(ctx, icon).a {
                y(iconColor)
                gf.a_2.b(this, 24)
                gf.a_2.a(this, paddingDp)
            }
        } else if (e() != -1) {
            drawable = g.a_2.b(ctx, e())
        } else if (uri != null) {
            try {
                val inputStream = ctx.contentResolver.openInputStream(uri)
                drawable = Drawable.createFromStream(inputStream, uri.toString())
            } catch (e: FileNotFoundException) {
                // 不执行任何操作
            }
        }

        // Icon drawables are left as built above. Any other drawable is mutated before it gets the
        // SRC_IN filter, so the shared drawable state is not changed.
        if (drawable != null && tint && this.icon == null) {
            drawable = drawable.mutate()
            drawable.setColorFilter(iconColor.getDefaultColor(), PorterDuff.Mode.SRC_IN)
        }

        return drawable
    }
}
