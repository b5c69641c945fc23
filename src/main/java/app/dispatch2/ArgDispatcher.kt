/*
 * Maps an integer id to one of several small jobs behind a single one-argument callback. The jobs
 * are stepping or draining a SQLite statement, loading poster or draft rows from a connection into
 * model objects, sizing a view inside a LinearLayout, or showing a toast. A caller builds an
 * ArgDispatcher with the id and later passes the matching argument to invoke; no state carries
 * over between calls. Ids without a branch yield null, while each listed branch returns a result
 * or Unit.
 */
package app.dispatch2

import android.net.Uri
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import dbutil.ColumnLookup
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView
import app.display.DisplayUtils
import app.callback2.OneArgFunction
import java.util.ArrayList
import app.draft.DraftVideoRecord
import styles.StyleSelection
import app.ui.actionrow.ActionItemView

/**
 * Runs one of several unrelated bodies picked by switchId. Each branch casts input1 to a fixed
 * type, so passing the wrong type for a given id throws ClassCastException.
 */
class ArgDispatcher(val switchId: Int) : OneArgFunction {

    /**
     * The owner argument is not kept; this constructor only forwards switchId to the primary one.
     */
    constructor(owner: Any?, switchId: Int) : this(switchId)

    /**
     * Every branch returns from inside the when, so the result is whatever that branch produces: a
     * step flag, a list, or Unit.
     */
    override fun invoke(input1: Any?): Any? {
        when (switchId) {
            1 -> {
                val arg = input1 as SQLiteStatement
                // Advances the statement by one row, giving true while a row is available and
                // false once the rows run out.
                return arg.step()
            }

            2 -> {
                val arg = input1 as SQLiteStatement
                val list = ArrayList<Int>()

                // Reads column 0 of each row as a Long and narrows it to Int, so values outside
                // Int range wrap; a query with no rows gives an empty list.
                while (true) {
                    if (arg.step()) {
                        list.add(arg.getLong(0).toInt())
                    } else {
                        break
                    }
                }
                return list
            }

            6 -> {
                val arg = input1 as SQLiteConnection

                // Rows arrive newest-modified first, and column positions are resolved by name
                // once before stepping, so the loop reads by index.
                val statement = arg.prepare("SELECT * FROM posters ORDER BY modifiedTime DESC")

                var result: ArrayList<Any?>
                try {
                    val folderPathIndex = ColumnLookup.findColumnOrThrow(statement, "folderPath")
                    val exportPathIndex = ColumnLookup.findColumnOrThrow(statement, "exportPath")
                    val titleIndex = ColumnLookup.findColumnOrThrow(statement, "title")
                    val widthIndex = ColumnLookup.findColumnOrThrow(statement, "width")
                    val heightIndex = ColumnLookup.findColumnOrThrow(statement, "height")
                    val int = ColumnLookup.findColumnOrThrow(statement, "creationTime")
                    val unit = ColumnLookup.findColumnOrThrow(statement, "modifiedTime")
                    val Local = ColumnLookup.findColumnOrThrow(statement, "id")

                    result = ArrayList()
                    while (statement.step()) {
                        val Location = statement.getText(folderPathIndex)
                        val type = statement.getText(exportPathIndex)
                        val format = statement.getText(titleIndex)
                        val amount = statement.getLong(widthIndex).toInt()
                        val maxAmount = statement.getLong(heightIndex).toInt()
                        val lv = statement.getLong(int)
                        val percent = statement.getLong(unit)

                        // Seven columns feed the constructor, with width and height narrowed to
                        // Int; the id is assigned afterwards on the built object.
                        val poster = StyleSelection(Location, type, format, amount, maxAmount, lv, percent).let {
                            it.id = statement.getLong(Local)
                            it
                        }
                        result.add(poster)
                    }

                    // Returning inside try still runs finally, so the statement is closed whether
                    // the rows load or a lookup throws.
                    return result
                } finally {
                    statement.close()
                }
            }

            10 -> {
                val view = input1 as AssetImageView

                val defaultIndex = ActionItemView.DEFAULT_INDEX

                val layoutParams = view.getLayoutParams()
                val p0 = layoutParams as LinearLayout.LayoutParams
                // Both sides become 26 dp converted to pixels; the cast above throws if the
                // parent's params are not LinearLayout params.
                p0.width = DisplayUtils.dpToPx(26.0f)
                p0.height = DisplayUtils.dpToPx(26.0f)
                // The params are set again so that the changed size is applied to the view.
                view.setLayoutParams(p0)

                return Unit
            }

            11 -> {
                val view = input1 as Space

                val defaultIndex = ActionItemView.DEFAULT_INDEX

                val layoutParams = view.getLayoutParams()
                val p0 = layoutParams as LinearLayout.LayoutParams
                // Only the width becomes 16 dp and the height stays as it was, so the Space acts
                // as a horizontal gap.
                p0.width = DisplayUtils.dpToPx(16.0f)
                view.setLayoutParams(p0)

                return Unit
            }

            12 -> {
                val arg = input1 as SQLiteConnection

                // Drafts come back ordered by _lmtime, most recent first.
                val statement = arg.prepare("SELECT * FROM Project ORDER BY _lmtime DESC")


                var result: ArrayList<Any?>
                try {
                    val ctimeIndex = ColumnLookup.findColumnOrThrow(statement, "_ctime")
                    val lmtimeIndex = ColumnLookup.findColumnOrThrow(statement, "_lmtime")
                    val titleIndex = ColumnLookup.findColumnOrThrow(statement, "_title")
                    val verIndex = ColumnLookup.findColumnOrThrow(statement, "_ver")
                    val averIndex = ColumnLookup.findColumnOrThrow(statement, "_aver")
                    val int = ColumnLookup.findColumnOrThrow(statement, "_data")
                    val unit = ColumnLookup.findColumnOrThrow(statement, "id")

                    result = ArrayList()
                    while (statement.step()) {
                        val _ctime = statement.getLong(ctimeIndex)
                        val _lmtime = statement.getLong(lmtimeIndex)
                        // _title and _data are checked with isNull and may be null, while the
                        // numeric columns are read without such a check.
                        val _title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val _ver = statement.getLong(verIndex).toInt()
                        val _aver = statement.getLong(averIndex).toInt()
                        val _data = if (statement.isNull(int)) null else statement.getText(int)

                        val record = DraftVideoRecord(_ctime, _lmtime, _title, _ver, _aver, _data).let {
                            // The row id is narrowed from Long to Int when stored as draftId.
                            it.draftId = statement.getLong(unit).toInt()
                            it
                        }
                        result.add(record)
                    }

                    return result
                } finally {
                    statement.close()
                }
            }

            // Branches 13 through 17 only cast their argument, which throws on a mismatched type,
            // then return Unit.
            13 -> {
                val arg = input1 as Boolean

                return Unit
            }

            14 -> {
                val arg = input1 as String

                return Unit
            }

            15 -> {
                val arg = input1 as Boolean

                return Unit
            }

            16 -> {
                val arg = input1 as Boolean

                return Unit
            }

            17 -> {
                val result = input1 as String

                return Unit
            }

            18 -> {
                val result = input1 as Uri

                // The toast uses the application-wide instance as its context, and the Uri
                // argument is not read.
                val context = App.instance
                Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show()

                return Unit
            }

            else -> {
                // Any id without a branch, for example 3 or 7, returns null rather than Unit.
                return null
            }
        }
    }
}
