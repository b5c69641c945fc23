/*
 * Lets the user browse animation categories, pick an animation and set its length with a seek bar,
 * then applies that choice to a media object. Tapping a category asks the view model for that
 * category's animations through a callback, and tapping an animation is handed to an item click
 * handler. Moving the seek bar reapplies the current animInfo with the new duration.
 * applyAnimation writes the choice both into the media object's VideoOb tag and into the media
 * object itself. On cancel, confirm or back, the editor receives the animated or the original
 * scene, depending on checkedIndex.
 */
package app.subtitle.edit

import app.editor.PlaybackController

import app.data.AnimListCallback
import app.data.ApiPresenter
import app.data.SortListParser
import app.data.RequestServiceFactory
import com.dralatro.particle.ly.lyrical.status.maker.app.App

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnimFragmentBinding
import com.core.models.MediaObject
import com.core.models.Scene
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IPlayer
import com.dralatro.maker.publik.adapter.AnimDataAdapter
import com.dralatro.maker.publik.adapter.BaseRVAdapter
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.AnimInfo
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.MediaAnimParam
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.mvp.model.AnimationModel
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

/** Lets the user pick an animation and its duration for a media object */
class AnimationFragment : BaseFragment() {
    companion object Holder

    /** Media object the animation is applied to */
    @JvmField var mediaObject: MediaObject? = null

    /** Original scene */
    @JvmField var originalScene: Scene? = null

    /** Animated scene */
    @JvmField var animatedScene: Scene? = null

    private val viewModel by viewModels<ApiPresenter> { RequestServiceFactory(App.instance.getRewardConfig()) }
    @JvmField val items = ArrayList<AnimInfo>()
    @JvmField var animAdapter: AnimDataAdapter? = null
    @JvmField var animationModel: AnimationModel? = null

    /** Selected animation */
    @JvmField var animInfo: AnimInfo? = null
    /**
     * Longest duration in seconds the seek bar can pick; with ten steps per second the bar's
     * maximum is ceil(10 * 10) = 100.
     */
    @JvmField val maxDuration = 10f
    /**
     * Chosen duration in seconds; the default of 1 puts the seek bar at 100 * (1 / 10) = 10 when
     * the view is built.
     */
    @JvmField var animationDuration = 1f

    @JvmField var sortAdapter: SortAdapter? = null
    @JvmField var rect: RectF? = null
    /**
     * Stays -1 until confirm copies the adapter's checked position here, and onBackPressed
     * compares the two.
     */
    @JvmField var checkedIndex: Int = -1
    @JvmField val selectedItems = ArrayList<Any>()
    /**
     * Set in onAttach; while it is null, category taps are ignored.
     */
    private var previewHandler: IEditPreviewHandler? = null
    @JvmField var editor: PlaybackController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPlayer) {
            previewHandler = context as IEditPreviewHandler
        }
    }

    /**
     * Picks the scene to leave in the editor. After confirm, checkedIndex equals the adapter's
     * checked position, so the animated scene is kept. After cancel with, say, position 3 checked
     * and checkedIndex still -1, the original scene is restored. The editor step is skipped when
     * editor is null.
     */
    override fun onBackPressed(): Int {
        editor?.run {
            setCurrentScene(if (checkedIndex == animAdapter?.checked) {
                animatedScene
            } else {
                originalScene
            })
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animationModel = AnimationModel()
    }

    @JvmField var binding: AnimFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AnimFragmentBinding.inflate(inflater, container)
        sortAdapter = SortAdapter()
        binding?.sortList?.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.sortList?.adapter = sortAdapter
        sortAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun OnItemClick(view: View, obj: Any, position: Int) {
                // Category taps only load animations once onAttach has set the preview handler.
                if (previewHandler != null) {
                    if (obj is ISortApi) applySortApi(obj)
                }
            }
        })

        binding?.bottom?.tvBottomTitle?.text = getString(R.string.anim)
        // Cancel and confirm both go through onBackPressed, so the scene choice is made there.
        // Confirming takes the checked animation as the one to keep.
        binding?.bottom?.ivCancel?.setOnClickListener { onBackPressed() }
        binding?.bottom?.ivSure?.setOnClickListener {
            // If there is no adapter, the earlier checkedIndex is kept.
            checkedIndex = animAdapter?.checked ?: checkedIndex
            onBackPressed()
        }
        // Seek bar range is ten steps per second of the maximum duration
        binding?.animSeekBar?.setMaxProgress(Math.ceil((maxDuration * 10f).toDouble()).toFloat())
        binding?.animSeekBar?.let {
            it.setProgress((it.maxProgress * (animationDuration / maxDuration)).toInt())
        }
        binding?.animSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Turns seek bar steps back into seconds, e.g. progress 35 gives 3.5 s. The
                // animation is reapplied only if one has already been chosen.
                animationDuration = binding!!.animSeekBar.progress * 0.1f
                animInfo?.let { applyAnimation(it) }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })
        animAdapter = AnimDataAdapter(context)
        binding?.animList?.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.animList?.adapter = animAdapter
        animAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun OnItemClick(view: View?, obj: Any, position: Int) {
                // Clicking the already selected animation does nothing, so it is not applied
                // twice.
                // The adapter's call once a download is unpacked (no view) goes on.
                if (animInfo === obj && view != null) return
                // Choosing and applying the animation is left to ItemClickHandler.
                ItemClickHandler(this@AnimationFragment, 1).onItemClick(position, obj)
            }
        })
        // Starts loading the "animate" categories when the view is created. SortListParser parses
        // them and passes them to EffectsDataCallback.
        viewModel.loadCategory("animate", true, SortListParser(EffectsDataCallback(this), viewModel))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; later code
        // reaches views through binding?.
        binding = null
    }

    /**
     * animInfo must be non-null, since the !! below throws otherwise. A VideoOb is created and
     * stored as the media object's tag only when the tag is not one already, so later calls reuse
     * it. The duration is capped by the media's own length: 3.5 s on a 2 s clip gives 2 s, and
     * with no media object it gives 0.
     */
    fun applyAnimation(animInfo: AnimInfo?) {

        val tag = mediaObject?.tag
        var ob = if (tag is VideoOb) {
            tag
        } else {
            val ob = VideoOb.createVideoOb(mediaObject?.mediaPath)
            mediaObject?.tag = ob
            ob
        }
        var duration = minOf(animationDuration, mediaObject?.duration ?: 0f)
        val animNm = animInfo!!.name
        var animParam = MediaAnimParam(animNm)
        animParam.animationDuration = duration
        ob.animParam = animParam
        ob.animInfo = animInfo
        // The media object is updated and then refreshed, so the new animation takes effect.
        mediaObject?.setAnimation(1, animInfo.animId, animInfo.isApplyScreen, duration)
        mediaObject?.refresh()
    }

    /**
     * Loads the animations of the tapped category by its id. AnimListCallback passes the result to
     * AnimListLoader for this fragment.
     */
    fun applySortApi(sortApi: ISortApi) {
        viewModel.loadCategoryInfo(
            "animate",
            sortApi.id,
            true,
            AnimListCallback(
                AnimListLoader(this@AnimationFragment),
                viewModel
            )
        )
    }
}
