/*
 * Producer body that registers one NetworkCallbackHolder, built from result, networkRequest and
 * this scope, and then stays suspended until the channel closes.
 */
package app.network

import android.net.NetworkRequest
import app.db.expand.DaoBaseContinuation
import app.speaker.SpeakerKind
import app.config.ConfigSource
import app.speakerkind.CydaLorBaseImpl
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 网络状态监听协程
 *
 * 注册网络回调，将网络变化发送到 SpeakerKind 流；注册失败时关闭通道，关闭时注销回调
 *
 * @param request 网络请求配置
 * @param networkMonitor 网络监控器
 */
suspend fun ProducerScope<SpeakerKind>.observeNetworkChanges(
    result: CydaLorBaseImpl,
    networkRequest: DaoBaseContinuation,
    request : NetworkRequest,
    networkMonitor: NetworkMonitor,
) {
    val callbackObject = NetworkCallbackHolder(result , networkRequest ,  this)
    runCatching {
        (networkMonitor.dataStorage as ConfigSource).registerNetworkCallback(request , callbackObject)
    }.onFailure {
        // Closing with the error makes awaitClose below resume right away.
        close(it)
    }
    // The same callback object that was registered is the one unregistered once the channel closes
    // or is cancelled.
    return awaitClose {
        (networkMonitor.dataStorage as ConfigSource).unregisterNetworkCallback(callbackObject)
    }
}

/**
 * The producer block of NetworkMonitor.requestFlow: [observeNetworkChanges] for one request.
 */
class NetworkCallbackCoroutine(
    private val result: CydaLorBaseImpl,
    private val networkRequest: DaoBaseContinuation,
    private val networkMonitor: NetworkMonitor,
    private val request: NetworkRequest,
) : suspend (ProducerScope<SpeakerKind>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<SpeakerKind>) =
        scope.observeNetworkChanges(result, networkRequest, request, networkMonitor)
}
