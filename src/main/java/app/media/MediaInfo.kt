package app.media

/**
 * 媒体下载信息数据类
 *
 * @property key 唯一标识符
 * @property author 作者名称
 * @property authorProfileUrl 作者主页链接
 * @property caption 视频文案/描述
 * @property source 来源
 * @property videoUrl 视频下载链接
 * @property audioUrl 音频下载链接
 * @property type 媒体类型
 * @property qualityLabel 质量标签
 * @property resolutionLabel 分辨率标签
 * @property thumbnail 缩略图URL
 * @property duration 时长
 * @property timestamp 时间戳
 * @property totalLength 总长度
 * @property endCause 下载结束原因
 * @property fileName 文件名
 */
data class MediaInfo(
  val key: String,
  val author: String = "",
  val authorProfileUrl: String = "",
  val caption: String = "",
  val source: String,
  val videoUrl: String,
  var audioUrl: String,
  val type: String,
  val qualityLabel: String = "",
  val resolutionLabel: String = "",
  val thumbnail: String = "",
  var duration: Long = 0L,
  var timestamp: Long = 0L,
  var totalLength: Long = 0L,
  var endCause: Int = -1,
  var fileName: String = "",
  val mediaSourceFrom: String = "",
  var localUri: String = "",
) {
  // 判断是否包含音频
  fun hasAudio(): Boolean = audioUrl.isNotEmpty()

  // 判断是否包含视频
  fun hasVideo(): Boolean = videoUrl.isNotEmpty()

  // 判断结束原因是否为排队状态（3）
  fun isCompleted(): Boolean = endCause == 3

  // 只按 key 判断相等
  override fun equals(other: Any?): Boolean {
    // Null and non-MediaInfo values are never equal.
    if (other == null) {
      return false
    }
    if (other !is MediaInfo) {
      return false
    }
    // Two entries with the same key are equal even when their other fields differ, so collections
    // keep only one per key.
    return key == other.key
  }

  // 与 equals 保持一致，只按 key 计算
  override fun hashCode(): Int = key.hashCode()
}
