package app.dispatch2

import android.net.Uri
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import basics.ValuePair
import basics.VoidResult
import collect.IntListBuilder
import com.inmobi.media.E6
import com.inmobi.media.Ej
import com.inmobi.media.Fh
import com.inmobi.media.Ll
import com.inmobi.media.Mj
import com.inmobi.media.Qa
import com.inmobi.media.Ta
import com.inmobi.media.Tf
import com.inmobi.media.Tg
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView
import com.dralatro.ui.screen.ws.StatusSaverViewActivity
import content.ContentItem
import content.ContentMapper
import db.Connection
import db.Statement
import dbutil.ColumnLookup
import defaults.Defaults
import app.display.DisplayUtils
import entrytypes.PrimaryEntry
import entrytypes.SecondaryEntry
import app.callback2.OneArgFunction
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import listutil.ListBuilders
import model.MapEntry
import org.json.JSONObject
import poster.PosterDaoImpl
import poster.SizeChartModel
import prefs.EditablePrefs
import prefs.PrefStore
import app.db.dao.ProjectDaoImpl
import app.draft.DraftVideoRecord
import app.poster.editor.ObjectProvider
import queries.IdQueries
import registry.Registry
import request.RequestScope
import schema.SchemaBuilder
import text.Quoting
import tree.ElementCodec
import tree.ElementMap
import tree.ElementValue
import tree.LazySchema
import app.ui.actionrow.ActionItemView

/**
 * Runs one of 29 unrelated bodies picked by switchId. Each branch casts input1 to a fixed type, so
 * passing the wrong type for a given id throws ClassCastException.
 */
class ArgDispatcher(val switchId: Int) : OneArgFunction {

    constructor(owner: Any?, switchId: Int) : this(switchId)

    override fun invoke(input1: Any?): Any? {
        when (switchId) {
            0 -> {
                val arg = input1 as EditablePrefs

                val poolKey = DrawableOwner.activeCountKey
                val sets = arg.asMap()

                var sum = 0L
                // Keeps only the set entries that contain today's stamp and counts them
                for (set in sets.entries) {
                    // Only Set values are pruned. The Long count stored under activeCountKey is
                    // skipped here, so a later pass never deletes it as a stale set.
                    if (set.value !is Set<*>) {
                        continue
                    }

                    val key = set.key as PrefStore.Key
                    val langValues = set.value as Set<*>
                    val localId = DrawableOwner.formatDay(System.currentTimeMillis())

                    // Each surviving set is rebuilt as a one-element set of today's stamp, which
                    // drops every older stamp it held.
                    val langValue = HashSet<Any?>(1)

                    // A set without today's stamp loses its key entirely rather than being kept
                    // empty.
                    if (!langValues.contains(localId)) {
                        // storage is edited directly here instead of through put, so ensureMutable
                        // runs first.
                        arg.ensureMutable()
                        arg.storage.remove(key)
                        continue
                    }

                    langValue.add(localId)
                    arg.put(key, Collections.unmodifiableSet(langValue))
                    sum++
                }

                // When no set holds today's stamp, the count key is removed rather than stored as
                // 0. Readers must treat a missing key as zero.
                if (sum == 0L) {
                    arg.ensureMutable()
                    arg.storage.remove(poolKey)
                } else {
                    arg.put(poolKey, sum)
                }

                return null
            }

            1 -> {
                val arg = input1 as Statement
                return arg.step()
            }

            2 -> {
                val arg = input1 as Statement
                val splash = IdQueries.Companion
                val list = IntListBuilder()

                while (true) {
                    // An empty result gives an empty list. Ids are read as Long and truncated to
                    // Int, so values beyond Int range wrap.
                    if (arg.step()) {
                        list.add(arg.getLong(0).toInt())
                    } else {
                        break
                    }
                }
                return ListBuilders.build(list)
            }

            3 -> {
                val arg = input1 as MapEntry
                // Acts as a filter. Entries of any other MapEntry type map to null.
                if (arg is PrimaryEntry) {
                    return arg
                }

                return null
            }

            4 -> {
                val arg = input1 as MapEntry
                if (arg is SecondaryEntry) {
                    return arg
                }

                return null
            }

            5 -> {
                val arg = input1 as RequestScope

                val registry = Registry

                // The scope is only cast, so this always returns Defaults.current whatever scope
                // is passed.
                return Defaults.current
            }

            6 -> {
                val arg = input1 as Connection

                val daoCompanion = PosterDaoImpl.Companion
                val statement = arg.prepare("SELECT * FROM posters ORDER BY modifiedTime DESC")

                var result: ArrayList<Any?>
                // Column lookups throw if a column is missing. The finally block still closes the
                // statement in that case and after a failure while reading rows.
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
                    // Rows come newest-modified first, and the list keeps that order.
                    while (statement.step()) {
                        val Location = statement.getText(folderPathIndex)
                        val type = statement.getText(exportPathIndex)
                        val format = statement.getText(titleIndex)
                        val amount = statement.getLong(widthIndex).toInt()
                        val maxAmount = statement.getLong(heightIndex).toInt()
                        val lv = statement.getLong(int)
                        val percent = statement.getLong(unit)

                        val poster = SizeChartModel(Location, type, format, amount, maxAmount, lv, percent).let {
                            // id is not a constructor parameter, so it is assigned after the model
                            // is built.
                            it.id = statement.getLong(Local)
                            it
                        }
                        result.add(poster)
                    }

                    return result
                } finally {
                    statement.close()
                }
            }

            7 -> {
                val arg = input1 as SchemaBuilder

                val codec = ElementCodec
                val primitiveProvider = ObjectProvider(11)
                // Each element name is paired with a provider id from 11 to 15. Changing an id
                // changes which object the lazy schema resolves to.
                SchemaBuilder.addElement(arg, "JsonPrimitive", LazySchema(primitiveProvider))

                val nullProvider = ObjectProvider(12)
                SchemaBuilder.addElement(arg, "JsonNull", LazySchema(nullProvider))

                val literalProvider = ObjectProvider(13)
                SchemaBuilder.addElement(arg, "JsonLiteral", LazySchema(literalProvider))

                val objectProvider = ObjectProvider(14)
                SchemaBuilder.addElement(arg, "JsonObject", LazySchema(objectProvider))

                val arrayProvider = ObjectProvider(15)
                SchemaBuilder.addElement(arg, "JsonArray", LazySchema(arrayProvider))

                return VoidResult
            }

            8 -> {
                val arg = input1 as kotlin.collections.Map.Entry<Any, Any>

                val companion = ElementMap.Companion
                val key = arg.key as String
                val value = arg.value as ElementValue

                val arg5 = StringBuilder()
                // For key id and a value printing as 5, this yields "id":5 with the key quoted and
                // the value in its own string form.
                Quoting.appendQuoted(key, arg5)
                arg5.append(':')
                arg5.append(value)
                return arg5.toString()
            }

            9 -> {
                val arg = input1 as ContentItem

                val mapper = ContentMapper

                return arg
            }

            10 -> {
                val view = input1 as AssetImageView

                val defaultIndex = ActionItemView.DEFAULT_INDEX

                val layoutParams = view.getLayoutParams()
                // This cast assumes the view sits in a LinearLayout. Any other parent throws
                // ClassCastException.
                val p0 = layoutParams as LinearLayout.LayoutParams
                // Makes a 26dp square. dpToPx converts for the current screen density.
                p0.width = DisplayUtils.dpToPx(26.0f)
                p0.height = DisplayUtils.dpToPx(26.0f)
                view.setLayoutParams(p0)

                return VoidResult
            }

            11 -> {
                val view = input1 as Space

                val defaultIndex = ActionItemView.DEFAULT_INDEX

                val layoutParams = view.getLayoutParams()
                val p0 = layoutParams as LinearLayout.LayoutParams
                // Only the width is changed; the height keeps its existing layout value.
                p0.width = DisplayUtils.dpToPx(16.0f)
                view.setLayoutParams(p0)

                return VoidResult
            }

            12 -> {
                val arg = input1 as Connection

                val daoCompanion = ProjectDaoImpl.Companion
                // Drafts are listed most recently modified first.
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
                        // _title and _data are nullable columns, so they are checked with isNull
                        // before reading. The other columns are read without that check.
                        val _title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val _ver = statement.getLong(verIndex).toInt()
                        val _aver = statement.getLong(averIndex).toInt()
                        val _data = if (statement.isNull(int)) null else statement.getText(int)

                        val record = DraftVideoRecord(_ctime, _lmtime, _title, _ver, _aver, _data).let {
                            // The row id is stored as Int, so ids beyond Int range wrap.
                            it.id = statement.getLong(unit).toInt()
                            it
                        }
                        result.add(record)
                    }

                    return result
                } finally {
                    statement.close()
                }
            }

            13 -> {
                val arg = input1 as Boolean

                return VoidResult
            }

            14 -> {
                val arg = input1 as String

                return VoidResult
            }

            15 -> {
                val arg = input1 as Boolean

                return VoidResult
            }

            16 -> {
                val arg = input1 as Boolean

                return VoidResult
            }

            17 -> {
                val result = input1 as String

                var templateId = StatusSaverViewActivity.templateId

                return VoidResult
            }

            18 -> {
                val result = input1 as Uri

                var templateId = StatusSaverViewActivity.templateId
                val context = App.Companion.getInstance()
                // Uses the application context, so the toast does not depend on any activity still
                // being alive.
                Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show()

                return VoidResult
            }

            19 -> {
                val result = input1 as JSONObject
                return TimeoutConfigurations.a(result);
            }

            20 -> {
                val str = input1 as Int
                return E6.a(str)
            }

            21 -> {
                val arg = input1 as JSONObject
                return Ej.a(arg)
            }

            22 -> {
                val result = input1 as Mj
                return Ej.c(result)
            }

            23 -> {
                val result = input1 as Mj
                return Ej.b(result)
            }

            24 -> {
                val result = input1 as Mj
                return Ej.a(result)
            }

            25 -> {
                val arg = input1 as String
                return Fh.a(arg)
            }

            26 -> {
                val result = input1 as ValuePair
                return Ll.a(result)
            }

            27 -> {
                val result = input1 as Qa
                return Ta.a(result)
            }

            28 -> {
                val result = input1 as Map.Entry<*, *>
                return Tf.a(result)
            }

            else -> {
                // Every switchId outside 0 to 28 lands here, so an unknown id needs a
                // WeakReference argument or the cast fails.
                val reference = input1 as WeakReference<*>
                return Tg.a(reference)
            }
        }
    }
}
