/*
 * Inflates the select-media fragment layout and gathers its views into one object. These are a
 * DrawerLayout root holding the media and album lists, fast scroller, pull-to-refresh container,
 * scroll-to-top button, animation view, empty-state texts and photo-bucket header. inflate creates
 * the view tree without attaching it to a parent, then resolves thirteen children in a fixed order
 * with ViewFinder.find, each null check nested inside the previous one. Only when all thirteen are
 * found is a binding built. Otherwise the resource name of the first missing ID goes to
 * Reporter.report and null is returned, so callers must check the result before using any field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.fs.FS;

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class SelectMediaBinding implements ViewBinding {

    /**
     * drawerLayout and root are filled with the same inflated root view, so both refer to one
     * DrawerLayout.
     */
    @NonNull public final DrawerLayout drawerLayout;
    /**
     * Looked up by the resource ID fastscroll and stored under the differently cased name
     * fastScroll.
     */
    @NonNull public final FS fastScroll;
    @NonNull public final AppCompatImageView ivDrawer;
    @NonNull public final LinearLayout llPhotoBucket;
    @NonNull public final LottieAnimationView lottieAnimation;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RecyclerView recyclerViewAlbum;
    @NonNull public final LinearLayout rlNoVideos;
    @NonNull public final DrawerLayout root;
    /**
     * Exposed as scrollToTop but looked up by the resource ID sttop.
     */
    @NonNull public final FloatingActionButton scrollToTop;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView tvNoDataB;
    @NonNull public final TextView tvNoDataT;
    @NonNull public final TextView tvPhotoBuckCount;
    @NonNull public final TextView tvPhotoBuckname;

    /**
     * viewGroup may be null. Because the layout is inflated with attachToRoot false, the parent
     * only supplies layout parameters for the root, and the caller must place getRoot() in the
     * view hierarchy itself.
     */
    public static SelectMediaBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_select_media, viewGroup, false);
        // The root is cast before any child lookup, so a layout whose root isn't a DrawerLayout
        // fails with ClassCastException rather than being reported.
        DrawerLayout root = (DrawerLayout) inflate;
        // i always holds the ID being searched. If the first eight lookups succeed and
        // swipeRefreshLayout is null, i stays R.id.swipeRefreshLayout, that name is reported, and
        // the four text views after it are never looked up.
        int i = R.id.fastscroll;
        FS fastscroll = ViewFinder.find(R.id.fastscroll, inflate);
        if (fastscroll != null) {
            i = R.id.ivDrawer;
            AppCompatImageView ivDrawer = ViewFinder.find(R.id.ivDrawer, inflate);
            if (ivDrawer != null) {
                i = R.id.llPhotoBucket;
                LinearLayout llPhotoBucket = ViewFinder.find(R.id.llPhotoBucket, inflate);
                if (llPhotoBucket != null) {
                    i = R.id.lottieAnimation;
                    LottieAnimationView lottieAnimation = ViewFinder.find(R.id.lottieAnimation, inflate);
                    if (lottieAnimation != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = ViewFinder.find(R.id.recyclerView, inflate);
                        if (recyclerView != null) {
                            i = R.id.recyclerViewAlbum;
                            RecyclerView recyclerViewAlbum = ViewFinder.find(R.id.recyclerViewAlbum, inflate);
                            if (recyclerViewAlbum != null) {
                                i = R.id.rlNoVideos;
                                LinearLayout rlNoVideos = ViewFinder.find(R.id.rlNoVideos, inflate);
                                if (rlNoVideos != null) {
                                    i = R.id.sttop;
                                    // The FloatingActionButton is found by the ID sttop but ends
                                    // up in the field scrollToTop.
                                    FloatingActionButton scrollToTop = ViewFinder.find(R.id.sttop, inflate);
                                    if (scrollToTop != null) {
                                        i = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = ViewFinder.find(R.id.swipeRefreshLayout, inflate);
                                        if (swipeRefreshLayout != null) {
                                            i = R.id.tvNoDataB;
                                            TextView tvNoDataB = ViewFinder.find(R.id.tvNoDataB, inflate);
                                            if (tvNoDataB != null) {
                                                i = R.id.tvNoDataT;
                                                TextView tvNoDataT = ViewFinder.find(R.id.tvNoDataT, inflate);
                                                if (tvNoDataT != null) {
                                                    i = R.id.tvPhotoBuckCount;
                                                    TextView tvPhotoBuckCount = ViewFinder.find(R.id.tvPhotoBuckCount, inflate);
                                                    if (tvPhotoBuckCount != null) {
                                                        i = R.id.tvPhotoBuckname;
                                                        TextView tvPhotoBuckname = ViewFinder.find(R.id.tvPhotoBuckname, inflate);
                                                        if (tvPhotoBuckname != null) {
                                                            // root is passed twice, filling both root and
                                                            // drawerLayout with the same view; the remaining
                                                            // arguments follow the lookup order.
                                                            return new SelectMediaBinding(root, root, fastscroll, ivDrawer,
                                                                    llPhotoBucket, lottieAnimation, recyclerView,
                                                                    recyclerViewAlbum, rlNoVideos, scrollToTop,
                                                                    swipeRefreshLayout, tvNoDataB, tvNoDataT,
                                                                    tvPhotoBuckCount, tvPhotoBuckname);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = inflate.getResources().getResourceName(i);
        // The inflated view's resources turn i into its full package:type/entry name for the
        // message. getResourceName would throw Resources.NotFoundException for an ID it cannot
        // resolve.
        Reporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    /**
     * Each argument is stored as given, with the parameter fastscroll filling the field fastScroll
     * and drawerLayout receiving the same object as root.
     */
    private SelectMediaBinding(@NonNull DrawerLayout root,
                               @NonNull DrawerLayout drawerLayout,
                               @NonNull FS fastscroll,
                               @NonNull AppCompatImageView ivDrawer,
                               @NonNull LinearLayout llPhotoBucket,
                               @NonNull LottieAnimationView lottieAnimation,
                               @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView recyclerViewAlbum,
                               @NonNull LinearLayout rlNoVideos,
                               @NonNull FloatingActionButton scrollToTop,
                               @NonNull SwipeRefreshLayout swipeRefreshLayout,
                               @NonNull TextView tvNoDataB,
                               @NonNull TextView tvNoDataT,
                               @NonNull TextView tvPhotoBuckCount,
                               @NonNull TextView tvPhotoBuckname) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.fastScroll = fastscroll;
        this.ivDrawer = ivDrawer;
        this.llPhotoBucket = llPhotoBucket;
        this.lottieAnimation = lottieAnimation;
        this.recyclerView = recyclerView;
        this.recyclerViewAlbum = recyclerViewAlbum;
        this.rlNoVideos = rlNoVideos;
        this.scrollToTop = scrollToTop;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNoDataB = tvNoDataB;
        this.tvNoDataT = tvNoDataT;
        this.tvPhotoBuckCount = tvPhotoBuckCount;
        this.tvPhotoBuckname = tvPhotoBuckname;
    }

    /**
     * Returns the inflated DrawerLayout. It is not attached to any parent until the caller adds
     * it, because inflate passed attachToRoot false.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
