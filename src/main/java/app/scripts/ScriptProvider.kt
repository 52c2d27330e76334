/*
 * The page script that finds media: it reports the source of every video element, and of its
 * source children, to the wpjsi interface with the page address as referer.
 */
package app.scripts

object ScriptProvider {
    fun script(): String = """
        (function() {
            if (typeof wpjsi === 'undefined') return;
            var seen = {};
            var report = function(src) {
                if (src && !seen[src] && src.indexOf('blob:') !== 0) {
                    seen[src] = true;
                    wpjsi.onMediaFound(src, location.href);
                }
            };
            var videos = document.getElementsByTagName('video');
            for (var i = 0; i < videos.length; i++) {
                report(videos[i].currentSrc || videos[i].src);
                var sources = videos[i].getElementsByTagName('source');
                for (var j = 0; j < sources.length; j++) report(sources[j].src);
            }
        })();
    """.trimIndent()
}
