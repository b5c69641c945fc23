/*
 * Shows the scenes handed in by the caller in a three-column grid where the user can reorder them
 * by dragging, delete them, and add more media, then returns the list as the activity result. The
 * companion start method passes the list under "intent_extra_scene". onCreate copies that list
 * into mediaList, which the lazily built adapter is created over. Media picked on other screens
 * comes back through onActivityResult. There, each Media is wrapped in a new scene from Timeline,
 * given a filter by configureMedia and appended through the adapter.
 */
package com.dralatro.maker.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.activity.s.SelectMediaActivity
import unnamed.BaseQuickAdapter
import unnamed.ExtPicInfo
import unnamed.ImageFilter
import unnamed.ItemDragAndSwipeCallback
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.Media
import unnamed.MediaSortAdapter
import unnamed.MediaTypeDialog
import unnamed.OnItemDragListener
import unnamed.Scene
import unnamed.StatusBarStyle
import unnamed.Timeline
import unnamed.ViewIds

class SortMediaActivity : StatusBarStyle() {

    /**
     * Holds the scenes backing the grid; it is filled once in onCreate and sent back whole when
     * the user confirms.
     */
    private val mediaList = ArrayList<Scene>()
    /**
     * The lazy block runs only on the first read of adapter, which happens in onCreate when the
     * RecyclerView is wired up.
     */
    private val adapterLazy: Lazy<MediaSortAdapter>
    /**
     * onActivityResult treats this code as the single-media result from ExtPhotoActivity; the grid
     * picker uses the literal 601 instead.
     */
    private val mediaRequestCode: Int = 1
    private val extRequestCode: Int = 1


    init {
        adapterLazy = lazy {
            MediaSortAdapter(this, mediaList, glideRequest)
        }
    }

    override fun onCreateDialog(id: Int): Dialog? {
        throw NullPointerException()
    }

    /**
     * Both branches set a result before leaving. Cancel returns RESULT_CANCELED with no data. Sure
     * returns mediaList under "intent_extra_scene", the same key start uses, so the caller reads
     * it back the same way.
     */
    fun clickView(v: View) {
        when (v.id) {
            R.id.public_menu_cancel -> {
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
            }
            R.id.public_menu_sure -> {
                val intent = Intent()
                intent.putExtra("intent_extra_scene", mediaList)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }
    }

    /**
     * finish is posted to a Handler on the current thread's Looper, so it runs after the current
     * click handling returns; the zero transition removes the exit animation.
     */
    override fun onBackPressed() {
        Handler().post {
            finish()
            overridePendingTransition(0, 0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar style is applied before super.onCreate.
        setStatusBar(StatusBarColor.BLACK, Type.CREATE_VIDEO)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_media)

        val parcelableArrayListExtra = intent.getParcelableArrayListExtra<Scene>("intent_extra_scene")

        // A missing or empty list closes the screen at once, so the grid never appears with
        // nothing to sort.
        if (parcelableArrayListExtra.isNullOrEmpty()) {
            finish()
            return
        }

        mediaList.addAll(parcelableArrayListExtra)

        findViewById<AppCompatImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        val mediaRecyclerView = findViewById<RecyclerView>(ViewIds.recyclerViewMedia)

        mediaRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mediaRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mediaRecyclerView.adapter = adapter

        // An ItemTouchHelper drives the adapter's drag callback, and enableDragItem binds dragging
        // to the item view with id materialCardView.
        val mItemDragAndSwipeCallback: ItemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(ViewIds.recyclerViewMedia))
        // enable drag
        adapter.enableDragItem(itemTouchHelper, R.id.materialCardView, false)

        //set the drag item call back
        adapter.setOnItemDragListener(object : OnItemDragListener {
            // Every item is redrawn when a drag starts; any exception from the refresh is
            // swallowed.
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                try {
                    adapter.notifyDataSetChanged()
                } catch (ignored: Exception) {
                }
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

        })

        //item child view click
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // Only taps on ivDelete act: the item at that position is removed, and a failing
            // removal is ignored. A null view throws at the !!.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (view!!.id == R.id.ivDelete) {
                    try {
                        this@SortMediaActivity.adapter.removeAt(position)
                    } catch (ignored: Exception) {
                    }

                }
            }
        })


        findViewById<FloatingActionButton>(ViewIds.addMediaButton).setOnClickListener {
            // IMAGE or VIDEO opens SelectMediaActivity with type 1 or 2 and request code 601;
            // choosing VIDEO, for example, calls start(this, 2, 601). Any other choice opens
            // ExtPhotoActivity for mediaRequestCode.
            val mediaTypeDialog = MediaTypeDialog {
                if (it == MediaTypeDialog.MediaType.IMAGE || it == MediaTypeDialog.MediaType.VIDEO) {
                    val mediaType = if (it == MediaTypeDialog.MediaType.IMAGE) 1 else 2
                    SelectMediaActivity.start(this, mediaType, 601)
                } else {
                    startActivityForResult(Intent(this, ExtPhotoActivity::class.java), mediaRequestCode)
                }
            }
            mediaTypeDialog.show(supportFragmentManager, "ivpadd")
        }
    }

    companion object {
        /**
         * The context must be an Activity, or the cast throws; the screen opens without an
         * animation.
         */
        fun start(context: Context, list: ArrayList<Scene>, requestCode: Int) {

            val starter = Intent(context, SortMediaActivity::class.java)
            starter.putExtra("intent_extra_scene", list)
            (context as Activity).startActivityForResult(starter, requestCode)
            context.overridePendingTransition(0, 0)
        }
    }

    /**
     * medias from result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing happens unless the result is RESULT_OK and carries data. Code 1 yields at most
        // one Media from "extra_media_objects". Code 601 reads a list that must be present, or the
        // !! throws. Any other code leaves the list empty.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                var listPath = ArrayList<Media>()
                if (requestCode == mediaRequestCode) {
                    val parcelableExtra = data.getParcelableExtra<Media>("extra_media_objects")
                    if (parcelableExtra != null) listPath.add(parcelableExtra)
                } else if (requestCode == 601) {
                    listPath = data.getParcelableArrayListExtra<Media>("extra_media_o_list")!!
                }
                // The flag defaults to 0. When it is 1, "extra_ext_pic_info" is cast to ExtPicInfo
                // for each media, so that extra must be present.
                val ext_isextpic =
                        data.getIntExtra("extra_media_objects_ext_isextpic", 0)
                val size: Int = listPath.size
                val scenes = ArrayList<Scene>()
                for (i in 0 until size) {
                    val media: Media = listPath.get(i)

                    val scene = Timeline.createScene()
                    scene.setMedia(media)
                    scenes.add(scene)

                    if (ext_isextpic == 1) {
                        val e: ExtPicInfo = data.getParcelableExtra<Parcelable>("extra_ext_pic_info") as ExtPicInfo
                        configureMedia(media, ext_isextpic, e)
                    } else {
                        configureMedia(media, ext_isextpic, null)
                    }
                }

                // New scenes are appended in pick order, and only when at least one was built.
                if (scenes.isNotEmpty()) {
                    adapter.addData(scenes)
                }
            }
        }
    }


    /**
     * The media's width and height are passed three times over, followed by the flag, the optional
     * ExtPicInfo and the constant 2.
     */
    fun configureMedia(media: Media, int: Int, extPicInfo: ExtPicInfo?) {
        media.setFilter(ImageFilter(
                media.width(),
                media.height(),
                media.width(),
                media.height(),
                media.width(),
                media.height(),
                int,
                extPicInfo,
                2))
    }

    /**
     * Reading this creates the adapter on first access and returns the same instance afterwards.
     */
    val adapter: MediaSortAdapter
        get() = adapterLazy.value

}
