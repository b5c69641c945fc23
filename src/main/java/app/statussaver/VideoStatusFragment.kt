package app.statussaver

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.ViewUtils
import app.clicks.ClickDispatcher
import app.connectivity.isAndroidR
import app.ui.binding.StatusVideoFullBinding
import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.fragment.FragmentInterface
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12
import app.player2.bktfyyjepjkigauzcgcrmentsbvfazig_2
import app.player2.likxmebtlycnvdbhpnfytpjoeratbvtq_2
import app.player2.ogiztjwhoiovmrzaozqmmmjscgwqaiqp_2
import app.player2.ojsfiukvzsvvpacggcepahgbzihqhwas_2
import app.player2.okypassqitpwamgsxszbaptgqnsatcwj_2
import qtuuwrcvbcyujdozuizbpqdqsktjxcqa.hgqnelrkeidnxvcqnqkcexalmhngybgl_2
import qtuuwrcvbcyujdozuizbpqdqsktjxcqa.omjwjdlpdvgqnuivumzslzieotkiawkj_2
import qxdcvdsmmhbdulnqeoocfdgzglycdyyg.izjxnxcdfycewtznagbrnegndghjpvro_2
import rlyvslbyfaecaqrqwxsfgjhbvwfqwrhk.emgkhbshigxhpbslivlfkznurdhiqcow_2
import tgkdarqqkeuathraqntwqclzlhakcfta.vdvwtymvdmxrncjekgbhsljxssucmupk_2
import xaphrgvbhpbetgiivohhfldztyuzmrth.ujbnkgnswtldrnahwqgwdxuzwaxkfacz_2

class VideoStatusFragment : Fragment(), FragmentInterface {

    private var model: ModelWhatsAppStatus12? = null
    private var binding: StatusVideoFullBinding? = null
    private var model1: ModelWhatsAppStatus? = null
    private var mediaUri: Uri? = null
    private var player: ojsfiukvzsvvpacggcepahgbzihqhwas_2? = null
    private var bandwidthMeter: emgkhbshigxhpbslivlfkznurdhiqcow_2? = null

    private val playerListener: okypassqitpwamgsxszbaptgqnsatcwj_2 = object : okypassqitpwamgsxszbaptgqnsatcwj_2 {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // The thumbnail set by Glide in onViewCreated stays visible until state 3 arrives with
            // this flag true; any other state leaves it showing.
            if (playbackState != 3 || player?.plwsxwnxdfejujgalorppqloktxlxjma() != true) {
                return
            }
            binding?.thumb?.visibility = View.GONE
        }

        override fun hgqnelrkeidnxvcqnqkcexalmhngybgl(playbackError: ogiztjwhoiovmrzaozqmmmjscgwqaiqp_2) {
        }
    }

    override fun fragmentBecameVisible() {

    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        this.binding = StatusVideoFullBinding.inflate(layoutInflater, viewGroup)
        // Both branches read the same "model" key but into different fields, so only one of model
        // and model1 is set and onViewCreated runs one branch.
        if (isAndroidR()) {
            this.model = requireArguments().getParcelable("model")
        } else {
            this.model1 = requireArguments().getParcelable("model")
        }
        val i = requireArguments().getInt("from")

        return this.binding!!.root
    }

    override fun onDestroy() {
        player?.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
        player?.let { exoPlayer: ojsfiukvzsvvpacggcepahgbzihqhwas_2 ->
            exoPlayer.ujgxclrnolfkbyksmhxajqghcfsshuru()
            exoPlayer.wlhnepzlbwdmgeaujcokgwbeugihkiua.vdvwtymvdmxrncjekgbhsljxssucmupk(1, exoPlayer.plwsxwnxdfejujgalorppqloktxlxjma())
            exoPlayer.gbthbtgykkxrtssvvlzjseygqqjkeloj(null)
            // static reads kept for their side effects; only the list below is used
            val defaultValue: Any = vdvwtymvdmxrncjekgbhsljxssucmupk_2.aicbdbloeiwxhlanxzgdjkslnjtqxwvn
            val sharedValue = hgqnelrkeidnxvcqnqkcexalmhngybgl_2.rvqjaxfpitvduaxymkapyjvxasucogxe
            val emptyItems = omjwjdlpdvgqnuivumzslzieotkiawkj_2.xquuhlyqkynwljrsmiydkktahngsbpsm
            val position = exoPlayer.omjwjdlpdvgqnuivumzslzieotkiawkj.mfjqamixgmsbxsmdapffsusclukmpmyt
            exoPlayer.wateiomgboomrnwaeivepvjjlvojamnw = vdvwtymvdmxrncjekgbhsljxssucmupk_2(emptyItems, position)
        }
        player?.dbeiasbdspthbzaigytomlqflrfnhtgb()
        super.onDestroy()
    }

    override fun onFabGoToTopClicked() {

    }

    override fun onPause() {
        player?.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
        super.onPause()
    }

    override fun onResume() {
        // The play view is hidden on every resume, not only the first.
        binding?.play?.visibility = View.GONE
        // A player created in onViewCreated is reused here; without a player, an image status
        // leaves mediaUri null and nothing is prepared.
        player?.let { exoPlayer: ojsfiukvzsvvpacggcepahgbzihqhwas_2? ->
            exoPlayer!!.ujbnkgnswtldrnahwqgwdxuzwaxkfacz(
                false,
                -9223372036854775807L,
                exoPlayer.ucpxpcxlnjlysfnvbfrtkemnsptebxxb(),
                4
            )
            exoPlayer.ajjdngkovrknrtwspvabgqhlxhdumcid(true)
        } ?: run {
            mediaUri?.let { prepareMedia(it) }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        model1?.let {
            val filePath = it.path
            binding?.let { fullBinding ->
                Glide.optjqnetsgivzxutmqpouawpqtuurbbk(context).izjxnxcdfycewtznagbrnegndghjpvro(this).cuqwqrluscenifupcujdovizecfbubar(filePath).ojsfiukvzsvvpacggcepahgbzihqhwas(izjxnxcdfycewtznagbrnegndghjpvro_2.msjuzgtnxqwanvhjknvsanleiztmdmpb())
                    .hgqnelrkeidnxvcqnqkcexalmhngybgl(fullBinding.thumb)
                // This branch tests the file path with ViewUtils.isVideo rather than a mime type,
                // because model1 carries a path instead of a Uri.
                if (ViewUtils.isVideo(filePath)) {
                    // The player must exist before prepareMedia, which does nothing on a null
                    // player.
                    val exoPlayer = getPlayer()
                    exoPlayer.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
                    fullBinding.playerView.setPlayer(exoPlayer)
                    // Kept so onResume can prepare the same media again when no player exists.
                    mediaUri = Uri.parse(filePath)
                    mediaUri?.let { prepareMedia(it) }
                    exoPlayer.ylavzalajwngcgctrchuxfgxxlwcchbr(1)
                }
            }
        }
        model?.let {
            val imgUri = it.uri
            binding?.let { fullBinding ->
                Glide.optjqnetsgivzxutmqpouawpqtuurbbk(context).izjxnxcdfycewtznagbrnegndghjpvro(this).wfanqkqiakpxkorcinhmijsmynosipbg(imgUri).ojsfiukvzsvvpacggcepahgbzihqhwas(izjxnxcdfycewtznagbrnegndghjpvro_2.msjuzgtnxqwanvhjknvsanleiztmdmpb())
                    .hgqnelrkeidnxvcqnqkcexalmhngybgl(fullBinding.thumb)
                // Only an exact "video/mp4" match, ignoring case, gets a player; any other mime
                // type shows just the thumbnail.
                if (it.mimeType.compareTo("video/mp4", ignoreCase = true) == 0) {
                    val exoPlayer = getPlayer()
                    exoPlayer.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
                    fullBinding.playerView.setPlayer(exoPlayer)
                    mediaUri = imgUri
                    mediaUri?.let { prepareMedia(it) }
                    exoPlayer.ylavzalajwngcgctrchuxfgxxlwcchbr(1)
                }
            }
        }

        // Set after the player setup so the overlay click is attached whether or not the status is
        // a video.
        binding?.overlay?.setOnClickListener(ClickDispatcher(this, 12))
    }

    /**
     * Builds the player and its bandwidthMeter once and returns the same instance after that;
     * requireContext throws if the fragment is not attached.
     */
    fun getPlayer(): ojsfiukvzsvvpacggcepahgbzihqhwas_2 {
        var currentPlayer = player
        if (player == null) {
            bandwidthMeter = emgkhbshigxhpbslivlfkznurdhiqcow_2(requireContext())
            val build: ojsfiukvzsvvpacggcepahgbzihqhwas_2 = bktfyyjepjkigauzcgcrmentsbvfazig_2(
                requireContext()
            ).msjuzgtnxqwanvhjknvsanleiztmdmpb(
                ujbnkgnswtldrnahwqgwdxuzwaxkfacz_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(
                    App.getInstance().dataSourceFactory.value
                )
            ).optjqnetsgivzxutmqpouawpqtuurbbk(bandwidthMeter!!).tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo()
            player = build
            currentPlayer = build
        }
        return currentPlayer!!
    }

    /**
     * Every call replaces the player's items with a single item holding this uri and registers
     * playerListener.
     */
    fun prepareMedia(uri: Uri) {
        val arrayList: ArrayList<likxmebtlycnvdbhpnfytpjoeratbvtq_2> = ArrayList()
        val defaultItem = likxmebtlycnvdbhpnfytpjoeratbvtq_2.ujbnkgnswtldrnahwqgwdxuzwaxkfacz
        val itemBuilder = likxmebtlycnvdbhpnfytpjoeratbvtq_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2()
        itemBuilder.msjuzgtnxqwanvhjknvsanleiztmdmpb = uri
        arrayList.add(itemBuilder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo())
        player?.jvaduqdbfvrkcuxrnkxnqovuhyfecaym(arrayList, true)
        player?.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
        player?.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo()
        player?.ylavzalajwngcgctrchuxfgxxlwcchbr(1)
        player?.ajjdngkovrknrtwspvabgqhlxhdumcid(false)
        player?.zlwpkswzhwpupfndneropaynxgildgrd(playerListener)
    }

    companion object {
    }
}
