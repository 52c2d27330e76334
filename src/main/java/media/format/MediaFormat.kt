/*
 * Each format carries its mime type and a streaming flag that defaults to false. Only the three
 * manifest formats at the end (ISM, M3U8, MPD) set the flag to true. Audio and video
 * classification is derived from the mime type's prefix rather than stored.
 */
package media.format

/**
 * Represents different audio and video formats in the form of a mime type.
 * Some formats may not have a precise mime type. In these cases the mime type
 * is based on a literal declaration or interpretation.
 */
enum class MediaFormat(
    val mimeType: String,
    val streaming: Boolean = false) {

	AAC("audio/aac"),
	AMR("audio/amr"),
    APE("audio/x-ape"),
	AWB("audio/amr-wb"),
	FLAC("audio/flac"),
	IMY("audio/imelody"),
	M4A("audio/mp4"),
	MIDI("audio/midi"),
	MKA("audio/x-matroska"),
	MP3("audio/mpeg"),
	OGG("application/ogg"),
	SMF("audio/sp-midi"),
	WAV("audio/x-wav"),
	WMA("audio/x-ms-wma"),
	ASF("video/x-ms-asf"),
	AVS("video/avs-video"),
	DIVX("video/x-divx"),
	DVD("video/dvd"),
	FLV("video/x-flv"),
	M4V("video/x-m4v"),
	MKV("video/x-matroska"),
	MOV("video/quicktime"),
    MP2TS("video/mp2ts"),
	MP4("video/mp4"),
	MPEG("video/mpeg"),
	OGV("video/ogg"),
	RAW("video/x-raw-yuv"),
	RM("video/x-pn-realvideo"),
	SWF("video/x-shockwave-flash"),
	TGPP("video/3gpp"),
	TGPP2("video/3gpp2"),
	VIVO("video/vnd.vivo"),
	WMV("video/x-ms-wmv"),
	WTV("video/wtv"),
    ISM("application/vnd.ms-sstr+xml", true),
    M3U8("application/vnd.apple.mpegurl", true),
    MPD("application/dash+xml", true);

    /**
     * The test is a plain prefix check. OGG ("application/ogg") and the streaming manifests are
     * therefore neither audio nor video.
     */
    val isAudio: Boolean get() = mimeType.startsWith("audio")

    val isVideo: Boolean get() = mimeType.startsWith("video")
}
