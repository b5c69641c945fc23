package app.subtitle.edit

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.showAlertDialog
import app.editor.ActivityHolder2
import app.poster.editor.ActionClickListener
import app.tasks.TaskRunnable
import com.core.models.MediaObject
import com.core.models.MusicFilterType
import com.core.models.MusicFilterType.MUSIC_FILTER_ARENA
import com.core.models.MusicFilterType.MUSIC_FILTER_BOY
import com.core.models.MusicFilterType.MUSIC_FILTER_CARTOON
import com.core.models.MusicFilterType.MUSIC_FILTER_CUSTOM
import com.core.models.MusicFilterType.MUSIC_FILTER_DANCE
import com.core.models.MusicFilterType.MUSIC_FILTER_ECHO
import com.core.models.MusicFilterType.MUSIC_FILTER_FACTORY
import com.core.models.MusicFilterType.MUSIC_FILTER_GIRL
import com.core.models.MusicFilterType.MUSIC_FILTER_KTV
import com.core.models.MusicFilterType.MUSIC_FILTER_MONSTER
import com.core.models.MusicFilterType.MUSIC_FILTER_NORMAL
import com.core.models.MusicFilterType.MUSIC_FILTER_REVERB
import com.core.models.MusicFilterType.MUSIC_FILTER_ROOM
import com.dralatro.maker.publik.IVideoMusicEditor
import com.dralatro.maker.publik.adapter.MusicEffectAdapter
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.model.MusicEffectInfo
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

class MusicEffectFragment : BaseFragment() {
    lateinit var pitchParent: View
    lateinit var effectParent: View
    lateinit var pitchSeekBar: RangeSeekBar
    lateinit var effectAdapter: MusicEffectAdapter
    var filterRecycler: RecyclerView? = null
    @JvmField var musicEditor: IVideoMusicEditor? = null
    @JvmField var paramHandler: IParamHandler? = null
    var initialEffectIndex = 0
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val defaultPitch = 0.5f
    @JvmField var currentPitch = 0f
    var selectedEffectIndex = 1
    @JvmField var effectConfig: ActivityHolder2? = null
    @JvmField var filterTypeIndex = 0
    @JvmField var filterStrength = 0.5f
    @JvmField val pitchTask = TaskRunnable(this, 5)
    @JvmField var customPitch = 0.5f
    @JvmField var mediaObject: MediaObject? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is IParamHandler) {
            paramHandler = context
        }
        if (context is IVideoMusicEditor) {
            musicEditor = context
        }
        currentPitch = if (mediaObject != null) {
            mediaObject?.pitch!!
        } else {
            paramHandler?.paramData?.musicPitch!!
        }
    }

    override fun onBackPressed(): Int {
        if (pitchParent.visibility == View.VISIBLE) {
            // Leaving the pitch panel restores the filter that was applied before it opened
            if (filterTypeIndex == MUSIC_FILTER_CUSTOM.ordinal) {
                pitchSeekBar.setProgress((filterStrength * pitchSeekBar.max).toInt())
                if (mediaObject != null) {
                    (mediaObject!!).setMusicFilterType(MUSIC_FILTER_CUSTOM, filterStrength)
                } else {
                    musicEditor!!.editorVideo.setMusicFilter(
                        MUSIC_FILTER_CUSTOM, filterStrength
                    )
                }
            } else {
                pitchSeekBar.setProgress((defaultPitch * pitchSeekBar.max).toInt())
                if (mediaObject != null) {
                    (mediaObject!!).setMusicFilterType(MusicFilterType.valueOf(filterTypeIndex))
                } else {
                    musicEditor!!.editorVideo.setMusicFilter(
                        MusicFilterType.valueOf(
                            filterTypeIndex
                        ), 0.5f
                    )
                }
            }
            showMainBar()
            return -1
        }
        if (effectAdapter.checked == initialEffectIndex) { // no other effect picked: closes without asking
            musicEditor!!.onBack()
            return -1
        }
        mContext.showAlertDialog(
            mContext.getString(R.string.alert),
            mContext.getString(R.string.cancel_all_changed),
            mContext.getString(R.string.sure),
            ActionClickListener(this, 20),
            mContext.getString(R.string.cancel),
            null, true
        )
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mRoot = inflater.inflate(R.layout.fragment_music_effect, container, false)
        val tvBottomTitle = `$`(R.id.tvBottomTitle) as TextView?
        tvBottomTitle?.setText(R.string.sound_effect)
        val ivSure = `$`<View>(R.id.ivSure)
        ivSure.setOnClickListener(ButtonClickListener2(this, 2))
        val ivCancel = `$`<View>(R.id.ivCancel)
        ivCancel.setOnClickListener(ButtonClickListener2(this, 3))
        if (bGoneMenu) {
            val rlBottomMenu = `$`<View>(R.id.rlBottomMenu)
            rlBottomMenu.visibility = View.GONE
        }
        pitchParent = `$`<View>(R.id.pitchParent)
        effectParent = `$`<View>(R.id.effectParent)
        filterRecycler = `$`(R.id.recyclerViewFilter) as RecyclerView?
        pitchSeekBar = `$`(R.id.sbarPitch) as RangeSeekBar
        filterRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterRecycler?.itemAnimator = DefaultItemAnimator()
        effectAdapter = MusicEffectAdapter(context)
        effectAdapter.setEnableRepeatClick(true)
        effectAdapter.setOnItemClickListener(MusicEffectClickListener(this))
        filterRecycler?.adapter = effectAdapter

        val effectList: ArrayList<MusicEffectInfo> = ArrayList()
        val effects = resources.getStringArray(R.array.music_filter_titles)
        effectList.add(
            MusicEffectInfo(
                effects[0],
                MUSIC_FILTER_CUSTOM.ordinal, "customize"
            )
        )
        effectList.add(
            MusicEffectInfo(effects[1], MUSIC_FILTER_NORMAL.ordinal, "normal")
        )
        effectList.add(
            MusicEffectInfo(effects[2], MUSIC_FILTER_BOY.ordinal, "boy")
        )
        effectList.add(
            MusicEffectInfo(effects[3], MUSIC_FILTER_GIRL.ordinal, "girl")
        )
        effectList.add(
            MusicEffectInfo(
                effects[4],
                MUSIC_FILTER_MONSTER.ordinal,
                "monster"
            )
        )
        effectList.add(
            MusicEffectInfo(
                effects[5],
                MUSIC_FILTER_CARTOON.ordinal,
                "cartoon"
            )
        )
        effectList.add(
            MusicEffectInfo(effects[6], MUSIC_FILTER_REVERB.ordinal, "reverb")
        )
        effectList.add(
            MusicEffectInfo(effects[7], MUSIC_FILTER_ECHO.ordinal, "echo")
        )
        effectList.add(
            MusicEffectInfo(effects[8], MUSIC_FILTER_ROOM.ordinal, "room")
        )
        effectList.add(
            MusicEffectInfo(effects[9], MUSIC_FILTER_DANCE.ordinal, "dance")
        )
        effectList.add(
            MusicEffectInfo(effects[10], MUSIC_FILTER_KTV.ordinal, "ktv")
        )
        effectList.add(
            MusicEffectInfo(
                effects[11],
                MUSIC_FILTER_FACTORY.ordinal,
                "factory"
            )
        )
        effectList.add(
            MusicEffectInfo(effects[12], MUSIC_FILTER_ARENA.ordinal, "electrpmoc")
        )
        if (paramHandler != null) {
            // Preselect the effect currently in use; falls back to the first entry
            var effectIndex = 0
            if (mediaObject != null) {
                val effectId = mediaObject?.musicFilterType?.ordinal ?: MUSIC_FILTER_NORMAL.ordinal
                for (i in effectList.indices) {
                    if (effectList[i].typeId == effectId) {
                        effectIndex = i
                        break
                    }
                }
            } else {
                val effectId = paramHandler!!.paramData.soundEffectId
                for (i in effectList.indices) {
                    if (effectList[i].typeId == effectId) {
                        effectIndex = i
                        break
                    }
                }
            }
            selectedEffectIndex = effectIndex
            initialEffectIndex = effectIndex
        }
        effectAdapter.addData(effectList, selectedEffectIndex)
        return mRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(pitchTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivSure = `$`<View>(R.id.ivSure)
        ivSure.setOnClickListener(ButtonClickListener2(this, 0))
        val ivCancel = `$`<View>(R.id.ivCancel)
        ivCancel.setOnClickListener(ButtonClickListener2(this, 1))
        pitchSeekBar.setProgress((currentPitch * pitchSeekBar.max).toInt())
        pitchSeekBar.setOnRangeChangedListener(PitchSeekListener(this))
    }

    fun showMainBar() {
        pitchParent.visibility = View.GONE
        try {
            effectParent.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        if (bGoneMenu) {
            val rlBottomMenu = `$`<View>(R.id.rlBottomMenu)
            rlBottomMenu.visibility = View.GONE
        }
        if (this.mBarCallBack != null) {
            this.mBarCallBack!!.onTitleBar(true)
        }
    }

    fun onSureClick() {
        if (pitchParent.visibility == View.VISIBLE) {
            currentPitch = customPitch
            if (mediaObject == null) {
                paramHandler!!.paramData.musicPitch = customPitch
                musicEditor!!.editorVideo.setMusicFilter(
                    MUSIC_FILTER_CUSTOM, customPitch
                )
            }
            showMainBar()
        } else {
            musicEditor!!.onSure()
        }
    }

    companion object
}
