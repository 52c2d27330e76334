/*
 * Declares storage for downloaded media entries keyed by URL, with one-time lookups, inserts,
 * deletes and an observable list. The default isDownloaded is built only on findByUrl.
 */
package app.dao

import androidx.lifecycle.LiveData
import video.MediaEntry

/**
 * 下载仓库接口
 * 
 * 该接口提供了对下载记录的访问和管理功能，作为数据存储与应用逻辑之间的桥梁。
 * 通过此接口，应用可以查询、插入和删除下载记录。
 */
interface DownloadRepository {

    /**
     * 插入一个或多个下载记录
     * 
     * @param entries 要插入的下载记录数组
     */
    fun insertAll(vararg entries: MediaEntry)

    /**
     * 根据URL同步查询下载记录
     * 
     * @param url 要查询的下载链接
     * @return 对应的下载记录，如果不存在则返回null
     */
    fun findByUrl(url: String): MediaEntry?

    /**
     * 根据URL删除下载记录
     * 
     * @param url 要删除的下载记录对应的URL
     */
    fun deleteByUrl(url: String)

    /**
     * 检查指定URL是否已被下载
     * 
     * @param url 要检查的下载链接，可能为null
     * @return 如果该URL已存在于下载记录中则返回true，否则（包括url为null时）返回false
     */
    fun isDownloaded(url: String?): Boolean {
        // A null url returns false without a query; otherwise any record that findByUrl finds
        // counts as downloaded.
        return (url?.let { findByUrl(it) }) != null
    }

    /**
     * 观察所有下载记录的变化
     * 
     * @return LiveData对象，包含所有下载记录的列表，当数据发生变化时会触发更新
     */
    fun observeAll(): LiveData<List<MediaEntry>>
}
