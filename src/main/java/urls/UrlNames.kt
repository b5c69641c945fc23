package urls

/**
 * The file name a downloaded address is kept under: every character other than a letter, a digit,
 * '.', '-' or '_' becomes '_', so "https://host/m/face.zip" gives "https___host_m_face.zip".
 */
fun sanitize(url: String): String = url.replace(Regex("[^A-Za-z0-9._-]"), "_")
