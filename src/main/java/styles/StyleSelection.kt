package styles

/**
 * A saved photo project, one row of the poster database's "posters" table: its folder (holding
 * file.cdr), the exported preview image, a title, the editor frame's size and the creation and
 * last-change times. The id is given by the database.
 */
class StyleSelection(
    @JvmField var folderPath: String,
    @JvmField var exportPath: String,
    @JvmField var title: String,
    @JvmField var width: Int,
    @JvmField var height: Int,
    @JvmField var creationTime: Long,
    @JvmField var modifiedTime: Long,
) {
    @JvmField
    var id: Long = 0
}
