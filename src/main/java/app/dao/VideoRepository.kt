/*
 * Declares storage for VideoFile records keyed by path, with synchronous queries, an observable
 * list and default helpers built from the abstract members. existsPath relies on countByPath, and
 * isDownloading relies on findByPath. removeFile pairs a file delete with removal of the record.
 */
package app.dao

import androidx.lifecycle.LiveData
import java.io.File
import video.VideoFile

// ==========================
// DAO 仓库
// ==========================
// 用于视频记录操作
interface VideoRepository {

    /**
     * 插入视频记录
     * * @param entities 要插入的实体对象
     */
    fun insertAll(vararg entities: VideoFile)

    /**
     * 根据路径同步查询视频记录
     * * @param path 视频文件的路径
     * @return 匹配路径的实体（如果不存在则返回null）
     */
    fun findByPath(path: String): VideoFile?

    /**
     * 根据路径删除视频记录
     * * @param path 要删除的记录路径
     */
    fun removeByPath(path: String)

    /**
     * 检查指定路径的记录是否存在
     * * @param path 要检查的路径
     * @return 如果该路径至少有一条记录则返回true，否则返回false
     */
    fun existsPath(path: String): Boolean {
        // Any count above zero means the path is present, so several rows for one path still give
        // true.
        return countByPath(path) > 0
    }

    /**
     * 观察所有视频实体的变化
     * * @return LiveData包裹的实体列表
     */
    fun observeAll(): LiveData<List<VideoFile>>

    /**
     * 获取所有视频实体的列表
     * * @return 所有实体组成的List
     */
    fun getAll(): List<VideoFile>

    /**
     * 根据路径统计记录数量
     * * @param path 要统计的路径
     * @return 匹配路径的记录数量
     */
    fun countByPath(path: String): Int

    /**
     * 查询该路径的记录，其title不为null时返回true
     * * @param path 要检查的路径
     * @return 记录存在且title不为null时返回true，否则返回false
     */
    fun isDownloading(path: String): Boolean {
        val media = findByPath(path)
        // Gives true only when a record exists and its title is non-null; a missing record and a
        // null title both give false.
        return media?.title != null
    }

    /**
     * 删除指定文件并从数据库中移除记录的便捷方法
     * * @param file 要删除的文件对象
     */
    fun removeFile(file: File) {
        // The result of delete is not checked, so the record is removed by path even when the file
        // was already gone.
        file.delete()
        removeByPath(file.path)
    }
}
