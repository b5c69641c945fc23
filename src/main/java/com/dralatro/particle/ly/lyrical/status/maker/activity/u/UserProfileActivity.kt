/*
 * Shows a user's profile screen: it reads the target profile id and an own-profile flag from the
 * launch intent, fetches the profile through the API repository and fills in the name, avatar,
 * cover, counts and follow button. onCreate sets up the binding and registers on EventBus;
 * onPostCreate wires the listeners and then calls initContent, which runs the first fetchProfile.
 * fetchProfile stores profileInfo, and the menu, follow, block and event handlers all read it
 * afterwards. Refresh events that arrive while the screen is in the background only set
 * needsReload, so onResume performs a single refetch. The block state switches the follow button
 * into Unblock mode and decides whether the video tab is set up.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.u

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.model.home.TemplateDataItem
import com.dralatro.particle.ly.lyrical.status.maker.model.profile.UserProfileInfo
import com.dralatro.particle.ly.lyrical.status.maker.model.profile.UserProfileResponse
import com.dralatro.particle.ly.lyrical.status.maker.view.StatusView
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUserProfileBinding
import unnamed.BaseActivity
import unnamed.ContextResources
import unnamed.CountFormatter
import unnamed.DialogUtils
import unnamed.DrawableTint
import org.greenrobot.eventbus.EventBus
import unnamed.FollowStatus
import unnamed.ImageDataSource
import unnamed.ImageLoadException
import unnamed.ImageLoader
import unnamed.ImageRequestListener
import unnamed.ImageTarget
import unnamed.LoadingDialog
import unnamed.MainFragment
import unnamed.MessageEvent
import unnamed.MessageType
import unnamed.Preferences
import unnamed.ReportDialog
import unnamed.Subscribe
import unnamed.ToastUtils
import unnamed.ViewExtensions
import unnamed.ViewPagerAdapter

@Suppress("DEPRECATION")
class UserProfileActivity : BaseActivity() {
    /**
     * Set by refresh events that arrive while isInBackground is true; onResume clears it and calls
     * fetchProfile once, so several such events collapse into one reload.
     */
    private var needsReload = false
    /**
     * When true, onCreate replaces profileId from the user manager, the own-profile menu is used
     * and the follow button reads "Edit Profile".
     */
    var isMyProfile = false
    /**
     * Null until the first successful fetchProfile. The menu, the like update and toggleBlock
     * check it for null, while the follow click handler relies on its catch block.
     */
    var profileInfo: UserProfileInfo? = null

    /**
     * Created once by setupFragments and reused afterwards; toggleBlock only reaches its first
     * fragment when it already exists.
     */
    private var adapter: ViewPagerAdapter? = null
    /**
     * -1 means the intent carried no "data" extra.
     */
    var profileId = -1
    /**
     * Lazy, so the layout is inflated on first access, which happens in setContentView in
     * onCreate.
     */
    val binding: ActivityUserProfileBinding by lazy { ActivityUserProfileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureWindow()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Paired with unregister in onDestroy; until then onMessageEvent receives posted events.
        EventBus.getDefault().register(this)

        profileId = intent.getIntExtra("data", -1)
        isMyProfile = intent.getBooleanExtra("is_myprofile", false)

        // With neither a profile id nor the own-profile flag there is no profile to load.
        if (profileId == -1 && !isMyProfile) {
            finish()
        }

        if (isMyProfile) {
            // For the own profile, the user manager's ui value converted to Int overrides any id
            // taken from the intent.
            profileId = dataManager().userManager().ui.toInt()
        }

        val icon = ContextResources.getDrawable(this, R.drawable.ic_back_black)!!
        // The back arrow is wrapped before tinting, and the tint uses textColor.
        DrawableTint.setTint(DrawableTint.wrap(icon), ContextResources.getColor(this, R.color.textColor))

        binding.toolbar.navigationIcon = icon
        // Raises the toolbar above its sibling header views so it stays visible over the profile
        // image.
        binding.toolbar.bringToFront()
        setupToolbar(binding.toolbar, "")
        binding.toolbar.overflowIcon = ContextResources.getDrawable(this, R.drawable.ic_more_vert_black_24dp)
    }

    /**
     * The inflated menu depends on profileInfo, so fetchProfile and toggleBlock call
     * invalidateOptionsMenu after changing it. Until the first fetch, another user's profile shows
     * no items. The Block item shows only while isBlock is 0.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isMyProfile) {
            menuInflater.inflate(R.menu.menu_user_my_profile, menu)
        } else {
            if (profileInfo != null) {
                menuInflater.inflate(R.menu.menu_user_profile, menu)
                val item = menu.findItem(R.id.action_block)
                if (item != null) {
                    item.isVisible = (profileInfo!!.isBlock == 0)
                }
            } else {
                return super.onCreateOptionsMenu(menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so each branch can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent) {
        // Profile refresh events matter only on the own profile; other profiles ignore them.
        if (message.type == MessageType.UPDATE_PROFILE_VIDEO) {
            if (isMyProfile) {
                // While in the background, the reload waits for onResume
                if (isInBackground) {
                    needsReload = true
                } else {
                    fetchProfile()
                }
            }
            return
        }

        if (message.type == MessageType.REFRESH_PROFILE) {
            if (isMyProfile) {
                if (isInBackground) {
                    needsReload = true
                } else {
                    fetchProfile()
                }
            }
            return
        }

        if (message.type == MessageType.CHANGE_USER_FOLLOW_UNFOLLOW) {
            // Events whose data is not a FollowStatus are ignored.
            val followUnFollow = message.data as? FollowStatus ?: return
            // A case-insensitive string match of profileId keeps the button in sync when a follow
            // changes on another screen, including the event this activity posts itself after a
            // follow click.
            if (profileId.toString().equals(followUnFollow.userId, true)) {
                binding.btnFollow.setFollowButton(followUnFollow.isFollowing)
            }
            return
        }

        if (message.type == MessageType.SHOW_GESTURE_IMAGE) {
            // True in the event data hides the avatar and false shows it.
            ViewExtensions.setVisible(binding.civProfile, !(message.data as Boolean))
            return
        }

        if (message.type == MessageType.UPDATE_LIKE_DISLIKE) {
            if (profileInfo == null) {
                return
            }

            val templateDataItem = message.data as TemplateDataItem

            // Only likes on this user's videos change the count. For example, likes "10" with
            // isUserVideoLike 1 becomes 11, and any other value gives 9.
            if (profileId.toString().equals(templateDataItem.userId, true)) {
                val userVideoLike = templateDataItem.isUserVideoLike
                val likes = profileInfo!!.likes.toLong() + if (userVideoLike == 1) 1 else -1
                profileInfo!!.likes = likes.toString()

                // Counts below zero show as "0", counts up to 9000 show plain digits and larger
                // ones go through CountFormatter.format with 5; the result is lowercased. The
                // followers and following labels use the same rule.
                binding.tvLikes.setText((if (likes < 0) "0" else if (likes > 9000) CountFormatter.format(likes,
                    5) else likes.toString()).lowercase(Locale.getDefault()))
            }
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Blocking is offered only to logged-in users and calls toggleBlock(true).
            R.id.action_block -> if (Preferences.getInstance(this).isLoggedIn()) {
                toggleBlock(true)
            }

            // Asks for confirmation first; confirming shows a loading dialog while deleteAccount
            // runs.
            R.id.action_delete_account -> DialogUtils.showDialog(this,
                "Delete your account",
                "Are you sure you want to delete your account?\n\nPlease note: If you delete your account, your all video will be deleted permanently that won't be recovered later.\n",
                "Delete Account",
                { _, _ ->
                    val progressDialog = LoadingDialog(this, "Deleting the data...")

                    dataManager().apiRepository().deleteAccount(this) { z, _, _ ->
                        progressDialog.dismiss()

                        // On success the stored user data and login flag are cleared and
                        // LOGIN_CHANGE is posted before the screen closes. On failure only the
                        // dialog is dismissed.
                        if (z) {
                            Preferences.getInstance(this).setUserData("")
                            Preferences.getInstance(this).setLoggedIn(false)
                            EventBus.getDefault().post(MessageEvent(MessageType.LOGIN_CHANGE))

                            finish()
                        }
                    }
                }, "Cancel")

            R.id.action_report -> {
                // The report is keyed by the profile id as a string.
                val reportBottomSheet = ReportDialog(this, profileId.toString())
                reportBottomSheet.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        binding.btnFollow.setOnClickListener {
            try {
                // When the logged-in user's ui matches the profile's ui (case-insensitive), the
                // click does nothing further.
                if (Preferences.getInstance(this).isLoggedIn() && dataManager().userManager().ui.equals(profileInfo!!.ui, true)) {
                    return@setOnClickListener
                }

                if (Preferences.getInstance(this).isLoggedIn()) {
                    // The spinner appears only for logged-in users.
                    binding.btnFollow.setProgress(true)
                }

                // On a blocked profile the button acts as Unblock, so it calls toggleBlock(false)
                // instead of following.
                if (profileInfo!!.isBlock == 1) {
                    toggleBlock(false)

                    return@setOnClickListener
                }

                // Requests the opposite of the button's current state.
                dataManager().apiRepository().followUser(this, profileInfo!!.ui, !binding.btnFollow.isFollowing)
                {success,_,_ ->

                    binding.btnFollow.setProgress(false)
                    if (!success) return@followUser
                    // The state flips only after the server reports success, so the local state
                    // follows the server.
                    binding.btnFollow.toggleFollowing()
                    EventBus.getDefault().post(MessageEvent(MessageType.UPDATE_PROFILE))

                    // Falls back to "0" as the user id if profileInfo is null.
                    val followUnFollow = FollowStatus(profileInfo?.ui ?: "0", binding.btnFollow.isFollowing)
                    EventBus.getDefault().post(MessageEvent(MessageType.CHANGE_USER_FOLLOW_UNFOLLOW, followUnFollow))

                    // Adjusts by one using the new state; for example, 100 followers becomes 101
                    // after a follow and 99 after an unfollow.
                    val followers =
                        profileInfo!!.followers.toLong() + if (binding.btnFollow.isFollowing) 1 else -1
                    profileInfo!!.followers = followers.toString()

                    binding.tvFollowers.setText((if (followers < 0) "0" else if (followers > 9000) CountFormatter.format(
                        followers,
                        5) else followers.toString()).lowercase(Locale.getDefault()))

                }

            } catch (e: Exception) {
                // Any exception thrown while handling the click ends in this toast.
                ToastUtils.showToast(this, R.string.sorry_somethin_went_wrong)
            }
        }

        if (isMyProfile) {
            // Sets the own-profile texts before the first fetch finishes.
            binding.btnFollow.setButtonTexts("Edit Profile", "Edit Profile")
        }

        binding.tvFollowing.setOnClickListener {
            if (binding.tvFollowing.countText != null && binding.tvFollowing.countText!!.trim().toString() != "0") {

            }
        }

        binding.tvFollowers.setOnClickListener {
            if (binding.tvFollowers.countText != null && binding.tvFollowers.countText!!.trim().toString() != "0") {
            }
        }

        // The offset i is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. With an avatar height of 300 and a toolbar height of 100, y = 300 + 100 + 50
        // + i, so the compact toolbar row appears once i drops below -450.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (isFinishing) {
                return@OnOffsetChangedListener
            }
            try {
                val y = binding.civProfile.getHeight() + binding.toolbar.getHeight() + binding.toolbar.height / 2 + i
                if (y < 0) {
                    ViewExtensions.show(binding.llToolbar)
                } else {
                    ViewExtensions.hide(binding.llToolbar)
                }
            } catch (e: Exception) {
            }
        })

        binding.civProfile?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            }
        })

        // Runs the first fetch only after every listener above is attached.
        initContent()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before fetching so the same request does not repeat on the next
        // resume.
        if (needsReload) {
            needsReload = false
            fetchProfile()
        }
    }

    fun fetchProfile() {
        // greyLight serves as the cover's placeholder and error colour.
        val greyLight: Int = ContextResources.getColor(this, R.color.list_item_pressed)
        val defaultPlaceHolder: Int = Color.parseColor("#d5399a")
        binding.btnFollow.setProgress(true)

        dataManager().apiRepository().getUserProfile(this, profileId) { success, _, data ->
            binding.btnFollow.setProgress(false)

            if (success) {
                if (isMyProfile) {
                    // The texts are reset on every successful fetch because an earlier Unblock
                    // state may have replaced them.
                    binding.btnFollow.setButtonTexts("Edit Profile", "Edit Profile")
                } else {
                    binding.btnFollow.setButtonTexts("Follow", "Following")
                }

                // Parses the raw response with gson. Only responseCode 1 fills the screen; any
                // other code, or a failed call, shows a toast and closes the activity.
                val profileResponse = dataManager().gson().fromJson(data,
                    UserProfileResponse::class.java)

                if (profileResponse.responseCode == 1) {

                    // The follow button is hidden on the own profile.
                    ViewExtensions.showIf(binding.btnFollow, !isMyProfile)
                    binding.btnFollow.setEnabled(true)
                    profileInfo = profileResponse.info

                    binding.tvName.setText(profileResponse.info!!.name)

                    // The status stays LOADING until onResourceReady sets UNCLICKED; a failed load
                    // leaves it unchanged.
                    binding.civProfile.setStatus(StatusView.Status.LOADING)
                    val placeholder = ContextResources.getDrawable(this,
                        R.drawable.ic_placeholder)
                    // An empty value, null or the literal text "null" is replaced by the bundled
                    // default avatar. Writing it back into profileInfo makes the cover load the
                    // same image.
                    if (profileInfo!!.pt.isNullOrEmpty() || profileInfo!!.pt.equals("null", true)) {
                        profileInfo!!.pt = "file:///android_asset/ic_default_avatar.png"
                    }

                    ImageLoader.with(binding.civProfile)
                        .load(profileInfo!!.pt).placeholder(placeholder).error(placeholder)
                        .listener(object : ImageRequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: ImageLoadException?,
                                model: Any?,
                                target: ImageTarget<Drawable>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false in both callbacks lets the loader still apply
                                // the placeholder or error drawable and the loaded image itself.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable, model: Any, target: ImageTarget<Drawable>, dataSource: ImageDataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                binding.civProfile.setStatus(StatusView.Status.UNCLICKED)
                                return false
                            }
                        })
                        .into(binding.civProfile)

                    // The cover loads the same image as the avatar, using the grey placeholder and
                    // applyCoverStyle.
                    ImageLoader.with(binding.ivCover)
                        .load(profileInfo!!.pt).placeholder(ColorDrawable(greyLight as Int))
                        .error(ColorDrawable(greyLight))
                        .applyCoverStyle()
                        .into(binding.ivCover)


                    binding.tvToolbarName.setText(profileInfo!!.name)

                    val following = profileInfo!!.following.toLong()
                    binding.tvFollowing.setText((if (following < 0) "0" else if (following > 9000) CountFormatter.format(
                        following,
                        5) else following.toString()).lowercase(Locale.getDefault()))

                    val followers1 = profileInfo!!.followers.toLong()
                    binding.tvFollowers.setText((if (followers1 < 0) "0" else if (followers1 > 9000) CountFormatter.format(
                        followers1,
                        5) else followers1.toString()).lowercase(Locale.getDefault()))

                    val likes1 = profileInfo!!.likes.toLong()
                    binding.tvLikes.setText((if (likes1 < 0) "0" else if (likes1 > 9000) CountFormatter.format(likes1,
                        5) else likes1.toString()).lowercase(Locale.getDefault()))

                    // totalVideo is kept as a string and shown with the " video" suffix.
                    binding.tvTotalVideo.setText(profileInfo!!.totalVideo + " video")

                    // A blocked profile switches the button to Unblock and skips the video tab;
                    // otherwise the tab is created or made visible again.
                    if (profileInfo!!.isBlock == 1) {
                        binding.btnFollow.setButtonTexts("Unblock", "Unblock")
                    } else {
                        setupFragments()
                    }

                    // The follow state is shown only for logged-in users.
                    if (Preferences.getInstance(this).isLoggedIn()) {
                        binding.btnFollow.setFollowButton(profileInfo!!.isFollow == 1)
                    }

                    // Rebuilds the menu now that profileInfo and isBlock are known.
                    invalidateOptionsMenu()
                } else {
                    ToastUtils.showToast(this, R.string.somthing_went_wrong)
                    finish()
                }
            } else {
                ToastUtils.showToast(this, R.string.somthing_went_wrong)
                finish()
            }
        }
    }

    /**
     * true blocks and false unblocks. After success it updates isBlock, the button texts, the
     * fragment and the menu; on failure only the spinner stops.
     */
    fun toggleBlock(value: Boolean) {
        binding.btnFollow.setProgress(true)

        dataManager().apiRepository().blockUser(this, profileId.toString(), value) { success, _, _ ->
            binding.btnFollow.setProgress(false)

            if (success) {
                if (profileInfo != null) {
                    profileInfo!!.isBlock = if (value) 1 else 0
                }

                if (!value) {
                    binding.btnFollow.setButtonTexts("Follow", "Following")
                    // Unblocking creates the video tab, or makes it visible again if it already
                    // exists.
                    setupFragments()
                } else {
                    // On blocking, an existing first fragment is told through onUserBlocked.
                    if (adapter != null) {
                        (adapter!!.getFragment(0) as MainFragment).onUserBlocked()
                    }
                    binding.btnFollow.setButtonTexts("Unblock", "Unblock")
                }

                invalidateOptionsMenu()
            }
        }
    }

    /**
     * Lowers the count by one and redraws the label, so "5" becomes "4 video"; profileInfo must
     * already be loaded.
     */
    fun decrementTotalVideo() {
        profileInfo!!.totalVideo = (profileInfo!!.totalVideo.toInt() - 1).toString()
        binding.tvTotalVideo.setText(profileInfo!!.totalVideo + " video")
    }

    /**
     * The first call builds an adapter holding one MainFragment.newInstance(4) and links the tabs
     * to the pager; later calls only set userVisibleHint to true on that fragment instead of
     * rebuilding.
     */
    private fun setupFragments() {
        if (adapter == null) {
            adapter = ViewPagerAdapter(supportFragmentManager)
            adapter!!.addFragment(MainFragment.newInstance(4))

            binding.viewPager.setAdapter(adapter)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else {
            (adapter!!.getFragment(0) as MainFragment).userVisibleHint = true
        }
    }

    fun initContent() {
        // Hides loginView before the first profile fetch starts.
        ViewExtensions.hide(binding.loginView)
        fetchProfile()
    }

    companion object
}
