/*
 * Inflates the WhatsApp status saver screen layout and keeps typed references to the
 * ConstraintLayout root, the tip panel and its close image, the tab layout, the toolbar, two plain
 * View references and a ViewPager2. inflate resolves thirteen children in a fixed order, each
 * lookup nested inside the previous success. The first absent child ends the search, and its ID is
 * reported before null is returned. Six resolved views, among them the app bar and the banner
 * container, are checked only for presence and are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class WhatsappStatusSaverBinding implements ViewBinding {
    /**
     * Cast from the inflated view only once every lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout tipLayout;

    @NonNull
    public final AppCompatImageView closeTipImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as a plain View, so the lookup accepts any view class under that ID without a cast.
     */
    @NonNull
    public final View toolBarView;

    @NonNull
    public final View whatsappTipView;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Receives every resolved view, so making another layout view required means extending both
     * the lookup chain and this parameter list.
     */
    private WhatsappStatusSaverBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
                                       @NonNull LinearLayout bannerContainer, @NonNull ConstraintLayout clWhatsappTip,
                                       @NonNull AppCompatImageView imgCloseTip, @NonNull AppCompatImageView imgTipWhatsapp,
                                       @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView txtTipDes,
                                       @NonNull TextView txtTipTitle, @NonNull TextView txtTitle, @NonNull View toolBarView,
                                       @NonNull View whatsappTipView, @NonNull ViewPager2 viewpager) {
        this.root = root;
        this.tipLayout = clWhatsappTip;
        this.closeTipImage = imgCloseTip;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolBarView = toolBarView;
        this.whatsappTipView = whatsappTipView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static WhatsappStatusSaverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root has no parent and where
        // it is shown is up to the caller.
        View root = inflater.inflate(R.layout.activity_whatsapp_status_saver, null, false);
        // id is reassigned just before each lookup, so on failure it names the first missing view.
        // For example, if the ten lookups up to txtTitle succeed but viewToolBar is absent, id is
        // R.id.viewToolBar.
        int id = R.id.appBarLayout;
        // Each typed lookup casts its result. A view with the right ID but another class throws
        // ClassCastException rather than being reported, while a null result passes the cast and
        // is reported.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(R.id.appBarLayout, root);
        if (appBarLayout != null) {
            id = R.id.banner_container;
            LinearLayout bannerContainer = (LinearLayout) ViewFinder.findView(R.id.banner_container, root);
            if (bannerContainer != null) {
                id = R.id.clWhatsappTip;
                ConstraintLayout clWhatsappTip = (ConstraintLayout) ViewFinder.findView(R.id.clWhatsappTip, root);
                if (clWhatsappTip != null) {
                    id = R.id.imgCloseTip;
                    AppCompatImageView imgCloseTip = (AppCompatImageView) ViewFinder.findView(R.id.imgCloseTip, root);
                    if (imgCloseTip != null) {
                        id = R.id.imgTipWhatsapp;
                        AppCompatImageView imgTipWhatsapp = (AppCompatImageView) ViewFinder.findView(R.id.imgTipWhatsapp, root);
                        if (imgTipWhatsapp != null) {
                            id = R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findView(R.id.tabLayout, root);
                            if (tabLayout != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
                                if (toolbar != null) {
                                    id = R.id.txtTipDes;
                                    TextView txtTipDes = (TextView) ViewFinder.findView(R.id.txtTipDes, root);
                                    if (txtTipDes != null) {
                                        id = R.id.txtTipTitle;
                                        TextView txtTipTitle = (TextView) ViewFinder.findView(R.id.txtTipTitle, root);
                                        if (txtTipTitle != null) {
                                            id = R.id.txtTitle;
                                            TextView txtTitle = (TextView) ViewFinder.findView(R.id.txtTitle, root);
                                            if (txtTitle != null) {
                                                id = R.id.viewToolBar;
                                                // No cast here, which matches the plain View type of
                                                // the field.
                                                View toolBarView = ViewFinder.findView(R.id.viewToolBar, root);
                                                if (toolBarView != null) {
                                                    id = R.id.viewWhatsappTip;
                                                    View whatsappTipView = ViewFinder.findView(R.id.viewWhatsappTip, root);
                                                    if (whatsappTipView != null) {
                                                        id = R.id.viewpager;
                                                        ViewPager2 viewpager = (ViewPager2) ViewFinder.findView(R.id.viewpager, root);
                                                        if (viewpager != null) {
                                                            // Arguments are positional and several parameters
                                                            // share a type, such as the three TextViews and the
                                                            // two plain Views, so swapping two of them would
                                                            // still compile.
                                                            return new WhatsappStatusSaverBinding((ConstraintLayout) root, appBarLayout, bannerContainer,
                                                                    clWhatsappTip, imgCloseTip, imgTipWhatsapp, tabLayout, toolbar, txtTipDes, txtTipTitle,
                                                                    txtTitle, toolBarView, whatsappTipView, viewpager);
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
        // Reports the first missing view; the caller gets null.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // The @NonNull field annotations describe only a successful inflate, so callers must test
        // this result before using any field.
        return null;
    }
}
