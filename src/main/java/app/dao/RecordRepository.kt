package app.dao

import video.PlaybackState

// -----------------------------
// DAO 仓库接口
// -----------------------------
interface RecordRepository {
    /** 插入播放状态记录 */
    fun insertAll(vararg states: PlaybackState)

    /** 根据 URL 同步查询播放状态 */
    fun findByUrl(url: String): PlaybackState?

    /** 删除播放状态记录 */
    fun deleteById(id: String)
}
