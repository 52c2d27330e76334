/*
 * Provides an abstract FrameLayout base whose subclasses supply content through the onInit and
 * onReset hooks, while the base removes child views, keeps a one-way destroyed state and sends
 * listener callbacks. ensureInitialized runs onInit on every call until destroy has been called,
 * after which it does nothing. reset can be called any number of times and leaves the view usable
 * again. Subclasses report state through notifyOpened, notifyClosed and setContentView, and each
 * of these calls the single optional listener with this view.
 */
package app.ui5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 带锚点的自定义FrameLayout组件基类
 * 
 * 该抽象类提供了初始化、重置与销毁的基本实现，并通过监听器通知打开、关闭和内容改变。
 * 子类需要实现具体的初始化和重置逻辑。
 * 
 * @param context Android应用上下文
 * @param attrs XML属性集
 */
abstract class AnchoredFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    
    /**
     * 是否已被永久销毁标志
     * 
     * 标记该视图是否已经被调用了destroy()方法，销毁后将不能再进行初始化
     */
    private var destroyed = false

    /**
     * 锚定状态标志
     * 
     * 默认为true
     */
    var isAnchored: Boolean = true

    /**
     * 事件监听器实例
     * 
     * 用于监听该视图的打开、关闭和内容改变事件
     */
    var listener: Listener? = null

    /**
     * 初始化回调方法（抽象方法）
     * 
     * 子类需要实现此方法来完成具体的视图初始化工作。
     * 
     * @param context Android应用上下文
     */
    protected abstract fun onInit(context: Context)

    /**
     * 重置回调方法（抽象方法）
     * 
     * 子类需要实现此方法来完成视图状态的重置和清理工作。
     */
    protected abstract fun onReset()

    /**
     * 重置视图状态
     * 
     * 该方法会执行以下操作：
     * 1. 调用onReset()执行具体的重置逻辑
     * 2. 移除所有子视图
     * 
     * 注意：重置后仍可以重新初始化使用
     */
    fun reset() {
        // onReset runs before removeAllViews, so subclasses can still reach their child views
        // while they clean up.
        onReset()
        removeAllViews()
    }

    /**
     * 销毁视图
     * 
     * 该方法会：
     * 1. 调用reset()重置所有内容
     * 2. 设置destroyed标志为true，标记为已销毁
     * 
     * 销毁后该视图无法再被重新初始化使用。
     */
    fun destroy() {
        reset()
        // The flag is set only after reset, so onReset still runs during destroy, and a second
        // destroy call resets again.
        destroyed = true
    }

    /**
     * 默认实现为空，子类可以重写此方法。
     */
    open fun onShow() {}

    /**
     * 默认实现为空，子类可以重写此方法。
     */
    open fun onHide() {}

    /**
     * 确保视图已初始化
     * 
     * 该方法调用onInit()来初始化视图，但如果视图已被销毁则不会执行任何操作。
     */
    fun ensureInitialized() {
        // Repeat calls are not guarded against: each call runs onInit again, so subclasses must
        // cope with being initialized more than once.
        if (!destroyed) {
            onInit(context)
        }
    }

    /**
     * 通知监听器视图已打开
     */
    protected fun notifyOpened() {
        listener?.onOpened(this)
    }

    /**
     * 通知监听器视图已关闭
     */
    protected fun notifyClosed() {
        listener?.onClosed(this)
    }

    /**
     * 设置内容视图
     * 
     * 若view不为null，则移除所有现有子视图并添加该视图；随后通知监听器内容已改变。
     * 
     * @param view 要设置为内容的View对象
     */
    protected fun setContentView(view: View?) {
        // A null view leaves the current children in place, but the listener is still told that
        // the content changed.
        view?.let {
            removeAllViews()
            addView(it)
        }
        listener?.onContentChanged(this)
    }

    /**
     * 带锚点FrameLayout事件监听器接口
     */
    interface Listener {
        /**
         * 视图打开时的回调
         */
        fun onOpened(view: AnchoredFrameLayout)

        /**
         * 视图内容改变时的回调
         */
        fun onContentChanged(view: AnchoredFrameLayout)

        /**
         * 视图关闭时的回调
         */
        fun onClosed(view: AnchoredFrameLayout)
    }
}
